// Stand-in for the emojicon library, which no registry serves: a grid of emoji that reports the
// one tapped.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView extends GridView {
    private static final int[] CODES = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F642, 0x1F914, 0x1F610, 0x1F644,
            0x1F60F, 0x1F62E, 0x1F634, 0x1F61B, 0x1F61C, 0x1F641, 0x1F622, 0x1F62D, 0x1F621, 0x1F44D,
            0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F389, 0x1F525, 0x2705, 0x2B50};

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    private OnEmojiconClickedListener listener;

    /**
     * Shows one fixed grid, with no category pages or recent emoji, which the library's grids
     * have.
     */
    public EmojiconGridView(Context context) {
        super(context);
        setNumColumns(7);
        List<String> emoji = new ArrayList<>();
        for (int c : CODES) emoji.add(new String(Character.toChars(c)));
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emoji) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextSize(24);
                v.setGravity(Gravity.CENTER);
                return v;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onEmojiconClicked(new Emojicon(emoji.get(position)));
        });
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.listener = listener;
    }
}
