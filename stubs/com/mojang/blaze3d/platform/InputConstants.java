// Stand-in for Minecraft's InputConstants: records the cursor mode.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static int cursorMode = 212993;

    /**
     * This stub only records the mode and ignores window and position, where Minecraft's version
     * sets both through GLFW.
     */
    public static void grabOrReleaseMouse(long window, int cursorMode, double xpos, double ypos) {
        InputConstants.cursorMode = cursorMode;
    }
}
