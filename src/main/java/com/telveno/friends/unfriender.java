package com.telveno.friends;

// A module of the larger app; here only postcheck's field declarations name it.
public class unfriender {
}
