/*
 * Shows a post's comments in a RecyclerView, one inflated row per CommentBean. Each bind loads the
 * avatar, sets the name and a relative time, and sets the text: plain for type "0", otherwise "回复"
 * plus the target name in orange, then the content. The row's container carries its position as
 * tags and gets the shared click listener. It gets the long-click listener only when the comment's
 * userid matches the "hxid" value read from preferences at construction. Both listeners come from
 * setters and reach only rows bound after they are set.
 */
package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.entity.DyDetailComEntity;
import com.zenbero.hsnew.utils.NumUtils;
import com.twopai.baselibrary.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class DyDeatilComAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list is stored as given, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    List<DyDetailComEntity.DataBean.CommentBean>  comments;
    private View.OnLongClickListener onLongClickListener;
    /**
     * This is read once in the constructor and compared with each comment's userid to decide
     * whether that row can be long-clicked.
     */
    private final String  hxname;

    public DyDeatilComAdapter(Context context, List<DyDetailComEntity.DataBean.CommentBean> comments) {
        this.context = context;
        this.comments = comments;
        hxname = PreferenceUtils.getString(context, "hxid");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.dydetailcommsitem_layout,parent,false);

        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommentHolder  commentHolder = (CommentHolder )holder;
        // Positions run from 0 to comments.size() - 1, matching getItemCount.
        DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(position);
        if (commentBean != null) {
            String type = commentBean.getType();//0 普通评论，其他为回复
            String username = commentBean.getUsername();//用户名
            String toname = commentBean.getToname();//目标用户名称
            String add_time = commentBean.getAdd_time();//评论时间
            String cont = commentBean.getCont();//评论内容
            String headimg = commentBean.getHeadimg();//头像地址
            String userid = commentBean.getUserid();//评论用户id

            // The avatar URL is a fixed media host prefix followed by the headimg path from the
            // bean.
            Glide.with(context).load("http://media.example/" + headimg).into(commentHolder.cheadImg);
            commentHolder.cnameText.setText(username);
            // The elapsed time is in seconds: for example, now 1000 and add_time "940" give time
            // 60. That value is passed to NumUtils.getTimeAgo along with the add time itself.
            if (add_time!=null && !add_time.isEmpty()){
                long  time=0;
                try {
            Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis()/1000);

            long addTimeSeconds = Long.parseLong(add_time);
            time=nowSeconds-addTimeSeconds;
            Log.e("getTimeAgo","longNumByStr="+nowSeconds+",aLong="+ addTimeSeconds+",add_time="+add_time+",time0="+time);
                    String timeAgo = NumUtils.getTimeAgo(time, Long.parseLong(add_time));

                    commentHolder.ctimeText.setText(timeAgo);
                    commentHolder.cnameText.setText(username);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            //普通评论
            if (type.equals("0")){
                commentHolder.ccontentText.setText(cont);
            }else {//回复别人
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("回复"+toname);
                ForegroundColorSpan  foregroundColorSpan=new ForegroundColorSpan(Color.argb(255, 255, 165, 0));
                spannableStringBuilder.setSpan(foregroundColorSpan,2,("回复"+toname).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("："+cont);

                commentHolder.ccontentText.setText(spannableStringBuilder);
            }

            // The position is stored both as the plain tag and under the R.id.ccommentLinear key,
            // so a listener can read it either way.
            commentHolder.ccommentLinear.setTag(position);
            commentHolder.ccommentLinear.setTag(R.id.ccommentLinear,position);
            commentHolder.ccommentLinear.setOnClickListener(onClickListener);
            // In the other case the listener is set to null because holders are recycled. Without
            // that, a row could keep the long-click listener from an earlier row of the current
            // user.
            if (hxname.equals(userid)){
                commentHolder.ccommentLinear.setOnLongClickListener(onLongClickListener);
            } else {
                commentHolder.ccommentLinear.setOnLongClickListener(null);
            }

            commentHolder.ccommentLinear.setBackgroundResource(R.drawable.btnpllongbgseletor);
        }
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }



    /**
     * Its view fields are filled by ButterKnife.bind through
     * DyDeatilComAdapter$CommentHolder_ViewBinding.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cheadImg)
        CircleImageView cheadImg;
        @BindView(R.id.cnameText)
        TextView cnameText;
        @BindView(R.id.ctimeText)
        TextView ctimeText;
        @BindView(R.id.ccontentText)
        TextView ccontentText;
        @BindView(R.id.ccommentLinear)
        LinearLayout ccommentLinear;
        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One listener instance is shared by every comment row; it finds the clicked row from the
     * view's tag.
     */
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;

    }

}
