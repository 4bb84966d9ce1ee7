/*
 * Holds LAST_MESSAGE, a shared integer flag constant equal to 2.
 */
package com.obtafen;

public class PackageFlags {
    public static final int LAST_MESSAGE = 2;
};
