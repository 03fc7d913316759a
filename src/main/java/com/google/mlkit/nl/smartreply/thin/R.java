package com.google.mlkit.nl.smartreply.thin;

public final class R {
}
