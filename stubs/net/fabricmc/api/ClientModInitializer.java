package net.fabricmc.api;

/** Stand-in for Fabric's client entrypoint, which the loader calls once when the game starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
