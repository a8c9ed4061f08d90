// Stand-in of NeoForge: the two sides a class may belong to.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
