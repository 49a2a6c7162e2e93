package com.garvirio.umair.kraftershubapp.HelpDesk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvirio.umair.kraftershubapp.databinding.Helpdesk2AdapterBinding;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists the FAQs of one topic: number, question and an arrow. A tap on a row shows its answer,
 * and a second tap hides it again.
 */
public class Helpdesk_2_Adapter extends BaseAdapter {

    Activity context;
    ArrayList<FAQ> data;
    // Positions whose answer is open, kept here so recycled rows show the right state.
    HashSet<Integer> expanded = new HashSet<>();

    public Helpdesk_2_Adapter(Activity context, ArrayList<FAQ> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Helpdesk2AdapterBinding vh;
        if (convertView == null) {
            vh = Helpdesk2AdapterBinding.inflate(context.getLayoutInflater(), parent, false);
            convertView = vh.getRoot();
            convertView.setTag(vh);
        } else {
            vh = (Helpdesk2AdapterBinding) convertView.getTag();
        }

        FAQ faq = data.get(position);
        vh.tvSno.setText((position + 1) + ".");
        vh.tvQuestion.setText(faq.getQuestion());
        vh.tvAnswer.setText(faq.getAnswer());
        showAnswer(vh, expanded.contains(position));

        convertView.setOnClickListener(v -> {
            boolean open = !expanded.remove(position);
            if (open) {
                expanded.add(position);
            }
            showAnswer(vh, open);
        });
        return convertView;
    }

    private void showAnswer(Helpdesk2AdapterBinding vh, boolean open) {
        vh.tvAnswer.setVisibility(open ? View.VISIBLE : View.GONE);
        vh.ivArrow.setRotation(open ? 180f : 0f);
    }
}
