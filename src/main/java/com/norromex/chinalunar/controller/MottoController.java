/*
 * Declares a controller class that has no fields or methods.
 */
package com.norromex.chinalunar.controller;

public class MottoController {
}
