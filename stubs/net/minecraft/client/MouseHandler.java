// Stand-in for Minecraft's MouseHandler, and a game that grabs and releases the mouse.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class MouseHandler {
    private double xpos;
    private double ypos;

    public void grabMouse() {
        // Fixed 427 and 240 here; Minecraft uses half the window's screen width and height.
        xpos = 427;
        ypos = 240;
        InputConstants.grabOrReleaseMouse(1L, 212995, xpos, ypos);
    }

    public void releaseMouse() {
        xpos = 427;
        ypos = 240;
        InputConstants.grabOrReleaseMouse(1L, 212993, xpos, ypos);
    }

    void print(String step) {
        System.out.println(step + ": cursor mode " + InputConstants.cursorMode + ", pointer at " + xpos + ", " + ypos);
    }

    public static void main(String[] args) {
        MouseHandler mouse = new MouseHandler();
        mouse.xpos = 100;
        mouse.ypos = 50;
        mouse.grabMouse();
        mouse.print("grab");
        mouse.xpos = 300;
        mouse.ypos = 200;
        mouse.releaseMouse();
        mouse.print("release");
    }
}
