/*
 * Empty pre-initialization and initialization hooks; neither method is final, so a subclass can
 * override them.
 */
package com.calretix.compoundv.common;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {}
    public void init(FMLInitializationEvent event) {}
}
