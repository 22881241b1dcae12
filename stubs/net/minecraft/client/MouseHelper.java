// Stand-in for a class of Minecraft.
package net.minecraft.client;

public class MouseHelper {
}
