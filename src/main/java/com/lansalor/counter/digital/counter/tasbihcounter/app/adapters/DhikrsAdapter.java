/*
 * Fills the saved-entries list: each position maps to one cache name, and every bind reads that
 * name's stored JSON through Cache to fill the name and count views. The click listener attached
 * during binding ends the hosting activity with that cache name as its result. The name therefore
 * only reaches a caller that started that activity for a result.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the saved list, one a cache name. Tapping a row returns result 1 with the extra
 * "dhikr" = that cache name to the activity, which MainActivity then continues.
 */
public class DhikrsAdapter extends RecyclerView.Adapter<DhikrsAdapter.ViewHolder> {
    /**
     * Row order is exactly this array's order; the adapter does no sorting of its own.
     */
    private final String[] cacheNames;
    private final Cache cache;
    private final Activity activity;

    public DhikrsAdapter(String[] cacheNames, Context context, Activity activity) {
        this.cacheNames = cacheNames;
        this.cache = new Cache(context);
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dhikr_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture the cache name of this position.
        final String cacheName = cacheNames[position];
        try {
            // An unreadable entry gives "" from Cache, which JSONObject rejects with a
            // JSONException; the row then keeps whatever text its views already held.
            JSONObject data = new JSONObject(cache.getCache(cacheName));
            holder.tv_DhikrName.setText(data.getString("dhikr_name"));
            // getString turns a stored number into text, e.g. 33 becomes "33".
            holder.tv_DhikrCount.setText(data.getString("dhikr_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setResult(1, new Intent().putExtra("dhikr", cacheName));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cacheNames.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_DhikrName, tv_DhikrCount;

        ViewHolder(View view) {
            super(view);
            tv_DhikrName = view.findViewById(R.id.tv_DhikrName);
            tv_DhikrCount = view.findViewById(R.id.tv_DhikrCount);
        }
    }
}
