/*
 * Callbacks for three buttons of a cart item, each given the view, the item position and a cart
 * type.
 */
package com.norlanix.Interfaces;

import android.view.View;

public interface CartDetailsAdapterListener {
    void button1ViewOnClick(View view, int position, int cartType);

    void button2ViewOnClick(View view, int position, int cartType);

    void button3ViewOnClick(View view, int position, int cartType);
}
