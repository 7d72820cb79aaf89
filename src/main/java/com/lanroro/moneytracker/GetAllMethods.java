package com.lanroro.moneytracker;

/**
 * Made by the splash screen; it has no members that anything calls.
 */
public class GetAllMethods {
}
