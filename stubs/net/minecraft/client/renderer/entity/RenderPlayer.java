// Stand-in for Minecraft's RenderPlayer
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

public class RenderPlayer {

    private final ModelPlayer model = new ModelPlayer();
    private final List<LayerRenderer<?>> layers = new ArrayList<LayerRenderer<?>>();

    // addLayer
    public boolean func_177094_a(LayerRenderer<?> layer) {
        return layers.add(layer);
    }

    // getMainModel
    public ModelPlayer func_177087_b() {
        return model;
    }

    // Host: the layers in the order they were added.
    public List<LayerRenderer<?>> layers() {
        return Collections.unmodifiableList(layers);
    }
}
