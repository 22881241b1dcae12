// Stand-in for a class of Minecraft.
package net.minecraft.client.util;

public class InputMappings {
}
