/*
 * Pairs two image integers with a description that the constructor leaves unset.
 */
package com.briderio.converteranpro;

public class CareLabel {
    public String Description;
    public int Image1;
    public int Image2;

    public CareLabel(int im1, int im2) {
        Image1 = im1;
        Image2 = im2;
    }
}
