/*
 * Binds each CartInformation to a row of three picture slots and a text line. Slots are filled
 * from the card's resId array and wired to the listener's three button methods by slot index. The
 * adapter-wide cartType, not the card's own type, goes to the listener.
 */
package com.norlanix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.Interfaces.CartDetailsAdapterListener;
import com.norlanix.ServiceResponseModels.CartInformation;
import com.raldaria.raldaria.R;

import java.util.ArrayList;

/**
 * First-use hint cards. A type 0 card shows up to three action pictures, each reported to the
 * listener as button 1, 2 or 3 with the card position and cartType; a type 1 card shows one
 * picture and its text.
 */
public class InformationCartAdapter extends RecyclerView.Adapter<InformationCartAdapter.CartViewHolder> {

    private ArrayList<CartInformation> cartInformationList;
    private CartDetailsAdapterListener listener;
    /**
     * Passed unchanged to every listener call, and the same for all cards.
     */
    private int cartType;

    public InformationCartAdapter(ArrayList<CartInformation> cartInformationList, CartDetailsAdapterListener listener, int cartType) {
        this.cartInformationList = cartInformationList;
        this.listener = listener;
        this.cartType = cartType;
    }

    static class CartViewHolder extends RecyclerView.ViewHolder {
        ImageView[] buttons;
        TextView text;

        CartViewHolder(View view) {
            super(view);
            buttons = new ImageView[]{view.findViewById(R.id.cartButton1), view.findViewById(R.id.cartButton2), view.findViewById(R.id.cartButton3)};
            text = view.findViewById(R.id.tvCartText);
        }
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.information_cart_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CartViewHolder holder, int position) {
        CartInformation cart = cartInformationList.get(position);
        int[] resId = cart.getResId();
        for (int i = 0; i < holder.buttons.length; i++) {
            ImageView button = holder.buttons[i];
            // A slot left at 0 has no picture, so it is hidden.
            if (resId == null || i >= resId.length || resId[i] == 0) {
                button.setVisibility(View.GONE);
                continue;
            }
            button.setVisibility(View.VISIBLE);
            button.setImageResource(resId[i]);
            final int index = i;
            // Cards of any type but 0 get a null listener, which also clears one that a recycled
            // holder may carry from a type 0 card.
            button.setOnClickListener(cart.getType() != 0 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so that an inserted or removed card does not send a stale
                    // position.
                    int pos = holder.getAdapterPosition();
                    if (index == 0) listener.button1ViewOnClick(v, pos, cartType);
                    else if (index == 1) listener.button2ViewOnClick(v, pos, cartType);
                    else listener.button3ViewOnClick(v, pos, cartType);
                }
            });
        }
        holder.text.setText(cart.getText());
        // Null or empty text hides the line; visibility is set both ways because holders are
        // reused.
        holder.text.setVisibility(cart.getText() == null || cart.getText().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return cartInformationList.size();
    }
}
