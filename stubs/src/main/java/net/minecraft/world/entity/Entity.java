// Stand-in for Minecraft's Entity: only named as a type.
package net.minecraft.world.entity;

public class Entity {}
