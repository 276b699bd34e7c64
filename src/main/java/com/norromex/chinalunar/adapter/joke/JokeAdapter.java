/*
 * Shows jokes in a RecyclerView list. Each row inflates joke_list_item and shows the title as
 * plain text and the content parsed as HTML. Tapping a row opens JokeDetailActivity for that joke.
 * The adapter holds one list, which callers replace with setModelList or extend with addModelList,
 * and both methods redraw every row through notifyDataSetChanged.
 */
package com.norromex.chinalunar.adapter.joke;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ui.joke.JokeDetailActivity;

import java.util.List;

public class JokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference from the constructor and changed in place by both list methods, so the
     * caller's list must be mutable and sees the same edits.
     */
    private List<JokeInfo> jokeList;

    public JokeAdapter(Context context, List<JokeInfo> jokeList){
        this.context = context;
        this.jokeList = jokeList;
    }

    /**
     * Appends after the current rows; an empty list leaves the rows unchanged but still redraws
     * all of them.
     */
    public void addModelList(List<JokeInfo> jokeList){
        this.jokeList.addAll(jokeList);
        this.notifyDataSetChanged();
    }

    public void setModelList(List<JokeInfo> jokeList){
        this.jokeList.clear();
        this.jokeList.addAll(jokeList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.joke_list_item, parent, false);
        return new JokeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only JokeViewHolder instances.
        JokeViewHolder jokeViewHolder = (JokeViewHolder) viewHolder;
        JokeInfo jokeInfo = jokeList.get(i);
        jokeViewHolder.titleAcTv.setText(jokeInfo.getTitle());
        jokeViewHolder.contentAcTv.setText(Html.fromHtml(jokeInfo.getContent()));
        // A new listener is set on each bind with the joke now shown, so a recycled row never
        // opens the joke it showed before.
        jokeViewHolder.itemView.setOnClickListener(new JokeItemClickListener(jokeInfo));
    }

    @Override
    public int getItemCount() {
        return jokeList.size();
    }

    class JokeViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleAcTv;
        AppCompatTextView contentAcTv;

        public JokeViewHolder(View itemView) {
            super(itemView);

            titleAcTv = itemView.findViewById(R.id.joke_item_title_actv);
            contentAcTv = itemView.findViewById(R.id.joke_item_content_actv);
        }
    }


    class JokeItemClickListener implements View.OnClickListener {

        JokeInfo joke;

        public JokeItemClickListener(JokeInfo joke){
            this.joke = joke;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, JokeDetailActivity.class);
            // Only the joke id travels in the intent, under the key "jokeId", so the receiving
            // screen must read it by that exact key.
            intent.putExtra("jokeId", joke.getJokeId());
            context.startActivity(intent);
        }
    }
}
