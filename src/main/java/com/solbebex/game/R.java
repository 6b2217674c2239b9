package com.solbebex.game;

public final class R {
    private R() {
    }
}
