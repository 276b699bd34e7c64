/*
 * Shows a list of ZodiacTermInfo rows in a RecyclerView, optionally followed by one
 * caller-supplied footer view. Term rows use view type 1 and the footer uses type 2. getItemCount,
 * getItemViewType and onCreateViewHolder all check whether mFooterView is set, which keeps the
 * footer at the last position. Tapping a row that is not already playing marks it as the only
 * playing term in the shared list, reports it through ZodiacTermInterface and redraws every row so
 * the playing indicator moves.
 */
package com.norromex.chinalunar.adapter.zodiac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norromex.chinalunar.R;

import java.util.List;

public class ZodiacTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so the click listener's state changes are made to the
     * caller's own list objects.
     */
    private List<ZodiacTermInfo> termInfoList;
    private Context context;

    private ZodiacTermInterface zodiacTermInterface;
    private View mFooterView;

    public ZodiacTermAdapter(Context context, List<ZodiacTermInfo> termInfoList, ZodiacTermInterface zodiacTermInterface) {
        this.context = context;
        this.termInfoList = termInfoList;
        this.zodiacTermInterface = zodiacTermInterface;
    }

    /**
     * The field is set first so that getItemCount already counts the footer, making getItemCount()
     * - 1 the footer's new index; for example, 12 terms give index 12.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a normal term row.
        if (mFooterView == null) {
            return 1;
        }
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 only arrives here when a footer is set, because getItemViewType returns it only
        // in that case.
        if (mFooterView != null && viewType == 2) {
            return new FooterHolder(mFooterView);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.chinese_zodiac_term_list_item, parent, false);
            return new ZodiacTermViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //自定义ViewHolder
        if (getItemViewType(position) == 1) {
            // The adapter position equals the list index because the footer, if present, comes
            // after all terms.
            final ZodiacTermInfo zodiacTermInfo = termInfoList.get(position);
            ZodiacTermViewHolder zodiacTermViewHolder = (ZodiacTermViewHolder) holder;
            zodiacTermViewHolder.themeIv.setImageResource(zodiacTermInfo.getIconResId());
            // The listener keeps the position from this bind and reads the shared list when the
            // tap happens.
            zodiacTermViewHolder.itemView.setOnClickListener(new PlayVideoOnClickListener(zodiacTermInfo, position));
            zodiacTermViewHolder.introAcTv.setText(zodiacTermInfo.getIntro());
            zodiacTermViewHolder.characterIv.setText(zodiacTermInfo.getCharacter());
            // getThemeColor holds a color resource id, which is resolved here to an actual color
            // for both text views.
            zodiacTermViewHolder.introAcTv.setTextColor(ContextCompat.getColor(context, zodiacTermInfo.getThemeColor()));
            zodiacTermViewHolder.characterIv.setTextColor(ContextCompat.getColor(context, zodiacTermInfo.getThemeColor()));
            // Visibility is set in both branches because recycled holders still carry the previous
            // row's visibility.
            if (zodiacTermInfo.isState()) {
                zodiacTermViewHolder.stateGIv.setVisibility(View.VISIBLE);
                zodiacTermViewHolder.stateLl.setVisibility(View.VISIBLE);
            } else {
                zodiacTermViewHolder.stateGIv.setVisibility(View.GONE);
                zodiacTermViewHolder.stateLl.setVisibility(View.GONE);
            }
            // The animated indicator is loaded on every bind, including rows where it is hidden.
            Glide.with(context).asGif().load(R.drawable.audio_playing_icon).into(zodiacTermViewHolder.stateGIv);
        }
    }


    @Override
    public int getItemCount() {
        // Reserves one extra slot for the footer; for example, 24 terms plus a footer give 25.
        return mFooterView == null ? termInfoList.size() : termInfoList.size() + 1;
    }

    class ZodiacTermViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView themeIv;
        AppCompatTextView introAcTv;
        AppCompatImageView stateGIv;
        LinearLayout stateLl;
        AppCompatTextView characterIv;

        public ZodiacTermViewHolder(View itemView) {
            super(itemView);
            themeIv = itemView.findViewById(R.id.chinese_zodiac_item_icon_aviv);
            introAcTv = itemView.findViewById(R.id.chinese_zodiac_item_intro_avtv);
            stateGIv = itemView.findViewById(R.id.chinese_zodiac_item_state_giv);
            stateLl = itemView.findViewById(R.id.chinese_zodiac_item_state_ll);
            characterIv = itemView.findViewById(R.id.chinese_zodiac_item_character_avtv);
        }
    }

    /**
     * Wraps the footer view as given; onBindViewHolder binds nothing for it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View v) {
            super(v);
            if (mFooterView == null) {
                return;
            }
        }
    }

    class PlayVideoOnClickListener implements View.OnClickListener {
        ZodiacTermInfo termInfo;
        int position;

        public PlayVideoOnClickListener(ZodiacTermInfo termInfo, int position) {
            this.termInfo = termInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping the term that is already playing does nothing, so the callback and the
            // redraw happen only when the selection changes.
            if (!termInfoList.get(position).isState()) {
                int termSize = termInfoList.size();
                // Makes the tapped term the only one with state true; tapping position 3, for
                // example, clears whichever term was playing before.
                for (int i = 0; i < termSize; i++) {
                    if (i == position) {
                        termInfoList.get(i).setState(true);
                    } else {
                        termInfoList.get(i).setState(false);
                    }
                }

                // Reports the tapped term with operation code 100, then redraws all rows so each
                // indicator matches its new state.
                zodiacTermInterface.operTerm(100, termInfo);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback for row actions; the adapter shown sends type 100 only when a term becomes the
     * selected one.
     */
    public interface ZodiacTermInterface {
        void operTerm(int type, ZodiacTermInfo termInfo);
    }
}
