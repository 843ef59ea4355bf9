/*
 * Shows the playlist list and narrows it by name. It keeps two references: allPlaylists, the full
 * list given at construction, and playlists, the list currently shown. Both start as the same list
 * object. Filtering always scans allPlaylists and then swaps playlists for the result, so each
 * search starts from the full set and never narrows an earlier result.
 */
package com.cz.legazy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cz.laxyplayer.R;
import com.cz.legazy.Model.MDUserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The playlist grid: each item shows its name and the panel's logo, and a tap hands its URL, name
 * and id to the listener. The filter keeps the playlists whose name holds the typed text.
 */
public class AdapterPlayList extends RecyclerView.Adapter<AdapterPlayList.ViewHolder> implements Filterable {

    public interface OnPlaylistClickListener {
        void onPlaylistClick(String url, String name, Integer id);
    }

    private final Context context;
    /**
     * This is the caller's own list object, not a copy. Changes the caller makes to it show up in
     * the next filter pass.
     */
    private final List<MDUserData> allPlaylists;
    /**
     * This field is reassigned by publishResults. It starts as the same list as allPlaylists.
     */
    private List<MDUserData> playlists;
    private final String logoUrl;
    private final OnPlaylistClickListener listener;

    public AdapterPlayList(Context context, ArrayList<MDUserData> playlists, String logoUrl, OnPlaylistClickListener listener) {
        this.context = context;
        this.allPlaylists = playlists;
        this.playlists = playlists;
        this.logoUrl = logoUrl;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MDUserData playlist = playlists.get(position);
        holder.txtPlaylistName.setText(playlist.getPlaylistName());
        // Every item loads the same logoUrl. The bundled drawable shows while the image loads and
        // also replaces it if the load fails, for example when logoUrl is null or unreachable.
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.laxy_main)
                .error(R.drawable.laxy_main)
                .into(holder.imgLogo);
        // The lambda captures the playlist bound at this position. A recycled holder gets a fresh
        // listener on each bind, so taps always report the item currently shown.
        holder.itemView.setOnClickListener(v ->
                listener.onPlaylistClick(playlist.getPlaylistUrl(), playlist.getPlaylistName(), playlist.getId()));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android runs performFiltering on a worker thread. A null or empty constraint
                // matches everything. Both sides are lowercased with Locale.ROOT, so typing "SPO"
                // becomes "spo" and matches "Sports HD".
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<MDUserData> found = new ArrayList<>();
                for (MDUserData playlist : allPlaylists) {
                    String name = playlist.getPlaylistName();
                    // A playlist with a null name shows only while the search text is empty.
                    if (text.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(text))) {
                        found.add(playlist);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, so replacing the list and notifying the
                // adapter here is in step with RecyclerView's reads.
                playlists = (List<MDUserData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The holder caches the two child views once, so onBindViewHolder does not search the item
     * layout on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgLogo;
        final TextView txtPlaylistName;

        ViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
        }
    }
}
