package com.example.volley;

public final class R {
}
