// Stand-in for a class of Minecraft.
package net.minecraft;

public class class_312 {
}
