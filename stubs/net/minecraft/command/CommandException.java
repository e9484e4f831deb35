// Stand-in for Minecraft's CommandException
package net.minecraft.command;

// The message is a translation key (or plain text) shown to the sender in red with the args.
public class CommandException extends Exception {

    private final Object[] errorObjects;

    public CommandException(String message, Object... args) {
        super(message);
        this.errorObjects = args;
    }

    public Object[] getErrorObjects() {
        return errorObjects;
    }
}
