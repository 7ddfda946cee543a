/*
 * A puzzle tile image view that records its current grid cell, its solved cell and whether it has
 * been placed.
 */
package com.quatavo.model;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzlePiece extends AppCompatImageView {

    public int currentRow;
    public int currentColumn;

    public int solvedRow;
    public int solvedColumn;

    public boolean placed = false;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
