/*
 * Declares an empty class with no fields or methods.
 */
package com.renledor.mec.classes;

public class Historique {
}
