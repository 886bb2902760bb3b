// Stand-in for Mojang's brigadier, not the real one.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Real brigadier takes an exception type and message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
