// Stand-in for a class of Minecraft.
package com.mojang.blaze3d.platform;

public class Window {
}
