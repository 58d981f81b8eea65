// Stand-in for Minecraft's LivingEntity: only named as a type.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {}
