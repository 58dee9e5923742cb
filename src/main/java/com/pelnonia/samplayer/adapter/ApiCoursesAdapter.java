/*
 * Lists courses, each with its title and a feature image loaded by Picasso, and marks courses not
 * yet purchased with a lock icon and a buy button. The info button opens WaitActivity with the
 * course id as a string extra. The buy button passes the course's buy link to an ACTION_VIEW
 * intent.
 */
package com.pelnonia.samplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.views.WaitActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ApiCoursesAdapter extends RecyclerView.Adapter<ApiCoursesAdapter.ViewHolderC> {

    private Context context;
    private List<AllCourses> data;

    public ApiCoursesAdapter(Context context, List<AllCourses> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolderC onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_courses, parent, false);

        return new ViewHolderC(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolderC holder, int position) {

        // The model is captured once, so the click handlers below use this item's id and link.
        AllCourses model=data.get(position);
        holder.txt_title.setText(model.getPost_title());
        Picasso.get().load(model.getFeature_image_url()).into(holder.img_course);
        // Purchased courses hide both the lock and the buy button; because rows are recycled, the
        // else branch must make them visible again.
        if (data.get(position).isPurchased()){
            holder.img_lock.setVisibility(View.GONE);
            holder.txt_buy_product.setVisibility(View.GONE);
        }else{
            holder.img_lock.setVisibility(View.VISIBLE);
            holder.txt_buy_product.setVisibility(View.VISIBLE);

        }

        holder.txt_see_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WaitActivity.class);
                // Sent as a String built from the numeric id by prefixing an empty string.
                intent.putExtra("course_id",""+model.getId());
                context.startActivity(intent);

            }
        });

        holder.txt_buy_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system picks which app opens the parsed link; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getBuy_link()));
                context.startActivity(browserIntent);
            }
        });




    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views once per inflated row so later binds reuse them.
     */
    public class ViewHolderC extends RecyclerView.ViewHolder {
        ImageView img_course,img_lock;
        TextView txt_title,txt_buy_product,txt_see_information;

        public ViewHolderC(@NonNull View itemView) {
            super(itemView);
            img_course=itemView.findViewById(R.id.img_course);
            img_lock=itemView.findViewById(R.id.img_lock);
            txt_title=itemView.findViewById(R.id.txt_title);
            txt_buy_product=itemView.findViewById(R.id.txt_buy_product);
            txt_see_information=itemView.findViewById(R.id.txt_see_information);
        }
    }
}
