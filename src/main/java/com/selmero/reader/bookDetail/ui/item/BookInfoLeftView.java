/*
 * Fills the left column of a book detail screen from a BookDetail: the cover, name and author,
 * comma-separated category tags, clickable column and ranking labels, and a row of number items
 * for reading counts, score, word count, publisher and chapters. initView looks the views up once
 * and fixes the visibility of the reading-count items from a permission flag. bindBook can run
 * again on the same view because it clears or resets every part it touches. A column of type "30"
 * is not shown as a label; the first one found turns the author into a link. Label and author taps
 * build an Intent for PluginRely.jump, and the chapter row reports through the listener set by
 * setOnItemClickListener.
 */
package com.selmero.reader.bookdetail.ui.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.dao.AccountPermissionManager;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.widget.IconTextIconView;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.XBookView;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import java.util.List;

public class BookInfoLeftView extends LinearLayout {

    private XBookView bookView;
    private TextView bookNameText;
    private TextView authorText;
    private LinearLayout catalogLayout;
    private LinearLayout labelLayout;

    private View readingCountLine,currentCountLine,wordCountLine,chapterLine,publishLine;
    private LinearLayout chapterLayout;
    private TextView chapterNumText;

    /**
     * Number items whose texts bindBook sets through setText1, setText11 and setText2.
     */
    private NumDetailItem readingCountItem,currentCountItem,scoreItem,wordCountItem,publishItem;

    private OnItemClickListener itemClickListener;

    /**
     * Kept from the last bindBook so the chapter click lambda sends the current book and shelf
     * flag.
     */
    private BookDetail bookDetail;

    private int detailMode;

    /**
     * True only when detailMode is not 4 and the book state is "onShelf"; it is recomputed on
     * every bind.
     */
    private boolean onShelf;

    public BookInfoLeftView(Context context){
        super(context);
        initView(context);
    }

    public BookInfoLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookInfoLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns null for type "30", including a ranking of that type, so callers must check the
     * result. A ranking label adds "/No." followed by sortValue and an arrow; a sortValue of 3
     * gives "/No.3".
     */
    private View createLabelView(boolean isRank,JSONObject object){

        if ("30".equals(object.getString("type"))){
            return null;
        }

        IconTextIconView bookLabel = new IconTextIconView(getContext());
        bookLabel.setText(object.getString("name"));

        bookLabel.setLeftIcon(getResources().getString(R.string.ic_rank_title_left));
        bookLabel.setRightIcon(getResources().getString(R.string.ic_rank_title_right));
        bookLabel.setTextSize(12);
        bookLabel.setTypeface(Typeface.DEFAULT_BOLD);
        bookLabel.setColor(getResources().getColor(R.color.details_label_color));

        int paddingVer = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int paddingHor = getResources().getDimensionPixelSize(R.dimen.dp_8);
        LinearLayout labelContent = new LinearLayout(getContext());
        labelContent.setOrientation(LinearLayout.HORIZONTAL);
        labelContent.setPadding(paddingHor,paddingVer,paddingHor,paddingVer);
        labelContent.setGravity(Gravity.CENTER_VERTICAL);

        labelContent.addView(bookLabel);

        if (isRank){
            TextView rankNumberView = new TextView(getContext());
            rankNumberView.setTextSize(14);
            rankNumberView.setTextColor(getResources().getColor(R.color.details_label_color));
            rankNumberView.setTypeface(FontManager.getNumTypeface(getResources()));
            rankNumberView.setText("/No."+object.getString("sortValue"));

            labelContent.addView(rankNumberView);

            IconView iconView = new IconView(getContext());
            iconView.setTextSize(14);
            iconView.setTextColor(getResources().getColor(R.color.details_label_color));
            iconView.setText(getResources().getString(R.string.icon_arrow_right));

            labelContent.addView(iconView);
        }

        labelContent.setBackground(ViewUtil.normalDrawable(12, ContextCompat.getColor(getContext(),R.color.details_label_bg_color)));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        labelContent.setLayoutParams(layoutParams);

        // A ranking tap opens the billboard with the ranking id and jump code 7. Other labels need
        // a non-empty, numeric type, because it is parsed with Integer.parseInt and passed as ext;
        // an id of 42 gives the href ending in columnId=42, opened with jump code 1.
        labelContent.setOnClickListener(view -> {

            Intent intent = new Intent();

            if (isRank){
                intent.putExtra("href","meta_bookstore/billboard");
                intent.putExtra("id",object.getLongValue("id"));
                PluginRely.jump(7,intent);
                return;
            }

            if (TextUtils.isEmpty(object.getString("type"))){
                return;
            }

            intent.putExtra("href","/api/front/cms/column/list?columnId="+object.getLongValue("id"));
            intent.putExtra("ext", Integer.parseInt(object.getString("type")));

            PluginRely.jump(1,intent);
        });

        return labelContent;
    }

    /**
     * Builds one tag with a fixed 16dp height and 4dp side padding, reused as the right margin
     * between tags.
     */
    private View createCategoryTag(String text){
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextSize(10);
        tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_two_level_color));
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_book_classify));
        int height = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_4);
        tagView.setPadding(padding,0,padding,0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        layoutParams.rightMargin = padding;
        tagView.setLayoutParams(layoutParams);

        return tagView;
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_detail_book_info2,this,true);
        bookView = findViewById(R.id.detail_book_view);
        bookNameText = findViewById(R.id.detail_book_name);
        authorText = findViewById(R.id.detail_book_author);
        catalogLayout = findViewById(R.id.detail_book_catalogs);
        labelLayout = findViewById(R.id.detail_book_label);

        readingCountItem = findViewById(R.id.book_info00);
        readingCountLine = findViewById(R.id.book_info00_line);

        currentCountItem = findViewById(R.id.book_info0);
        currentCountLine = findViewById(R.id.book_info0_line);

        scoreItem = findViewById(R.id.book_info1);


        wordCountItem = findViewById(R.id.book_info2);
        wordCountLine = findViewById(R.id.book_info2_line);


        publishItem = findViewById(R.id.book_info3);
        publishLine = findViewById(R.id.book_info3_line);


        chapterLine = findViewById(R.id.book_info4_line);
        chapterLayout = findViewById(R.id.book_info4);
        chapterNumText = findViewById(R.id.tv_chapter_num);

        // The permission is checked only here with a default of false. The counts' visibility
        // therefore stays fixed for the life of the view, and bindBook fills them only when they
        // are shown.
        if (AccountPermissionManager.getInstance().show("meta_bookDetails/readingCountItem", false)){
            Util.showViews(readingCountItem,readingCountLine,currentCountItem,currentCountLine);
        }else {
            Util.hideViews(readingCountItem,readingCountLine,currentCountItem,currentCountLine);
        }

        // Reports type 7 with the bound book and a flag of 0 when on the shelf and 1 otherwise.
        // The row is only visible while onShelf is true, and a GONE view receives no clicks.
        chapterLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v,0,new BookDetailsItemInfo(7,bookDetail,onShelf ? 0 : 1));
            }
        });
    }

    /**
     * Must run after construction and before any click on the chapter row, which would otherwise
     * send a null book. Each section below resets its views, so the order of sections does not
     * matter between binds.
     */
    public void bindBook(BookDetail bookDetail, int detailMode){

        this.bookDetail = bookDetail;
        this.detailMode = detailMode;

        GlideLoader.setBookCover(bookView,bookDetail.getThumbnail());
        bookNameText.setText(bookDetail.getName());
        authorText.setText(bookDetail.getAuthors());
        //解析标签数据
        String category = bookDetail.getCategory();
        if (!TextUtils.isEmpty(category)){
            // Categories are a comma-separated list, one tag each; an empty category clears the
            // tags a previous bind showed.
            String[] categories = category.split(",");
            if (categories.length > 0){
                catalogLayout.removeAllViews();
                for (int i = 0 ; i < categories.length ; i++){
                    catalogLayout.addView(createCategoryTag(categories[i]));
                }
            }
        } else {
            catalogLayout.removeAllViews();
        }
        // Only the first column of type "30" is used; later ones of that type are ignored.
        List<JSONObject> columnList = bookDetail.getColumns();
        JSONObject columnData = null;
        if (columnList != null && !columnList.isEmpty()){
            for (JSONObject columnItem : columnList){
                if ("30".equals(columnItem.getString("type"))){
                    columnData = columnItem;
                    break;
                }
            }
        }
        // Either branch sets both colour and click handling, so a rebind without such a column
        // removes an earlier link.
        if (columnData != null) {
            authorText.setTextColor(PluginRely.getHighlightColor());
            JSONObject finalColumnData = columnData;
            authorText.setOnClickListener(v -> {
                if (TextUtils.isEmpty(finalColumnData.getString("type"))){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("href","/api/front/cms/column/list?columnId="+finalColumnData.getLongValue("id"));
                intent.putExtra("ext", Integer.parseInt(finalColumnData.getString("type")));

                PluginRely.jump(1,intent);
            });
        }else {
            authorText.setTextColor(ContextCompat.getColor(getContext(),R.color.book_author_color));
            authorText.setOnClickListener(null);
        }

        //获取标签数据
        labelLayout.removeAllViews();
        labelLayout.setVisibility(GONE);

        if (columnList != null && !columnList.isEmpty()){
            labelLayout.setVisibility(VISIBLE);
            for (JSONObject columnItem : columnList){
                View labelView = createLabelView(false, columnItem);
                if (labelView == null){
                    continue;
                }
                labelLayout.addView(labelView);
            }
        }

        JSONObject ranking = bookDetail.getRanking();
        if (ranking != null){
            labelLayout.setVisibility(VISIBLE);
            View labelView = createLabelView(true, bookDetail.getRanking());
            if (labelView != null){
                labelLayout.addView(labelView);
            }
        }
        if (readingCountItem.getVisibility() == VISIBLE){
            readingCountItem.setText1(Util.format(bookDetail.getTenantReadingCount()));
            currentCountItem.setText1(Util.format(bookDetail.getTenantCurrentCount()));
        }

        String recommend = bookDetail.getRecommend();
        int commentCount = bookDetail.getCommentCount();
        // With 10 or more comments the recommend value is shown with a "%" suffix. With none a
        // pending-score text is shown, and with 1 to 9 a not-enough-ratings text. The second line
        // is always the count plus 人点评, for example "7人点评".
        if (commentCount >= 10){
            // back to the layout's size after a bind of the other two branches
            scoreItem.setText1TextSize(18);
            scoreItem.setText1(recommend);
            scoreItem.setText11("%");
        }else if (commentCount == 0){
            // The smaller text size set here is reset to 18 by the 10-plus branch.
            scoreItem.setText1TextSize(14);
            scoreItem.setText1("待评分");
            scoreItem.setText11("");
        }else {
            scoreItem.setText1TextSize(14);
            scoreItem.setText1("评分不足");
            scoreItem.setText11("");
        }
        scoreItem.setText2(commentCount+"人点评");


        String wordCountStr = bookDetail.getWordCountStr();
        String bookSize = bookDetail.getBookSize();
        // The word-count item hides only when both values are empty; otherwise each empty half
        // shows as "". A bookSize of "2.5" is shown as "2.5MB".
        if (TextUtils.isEmpty(wordCountStr) && TextUtils.isEmpty(bookSize)){
            wordCountItem.setVisibility(GONE);
            wordCountLine.setVisibility(GONE);
        }else {
            wordCountItem.setVisibility(VISIBLE);
            wordCountLine.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(wordCountStr)){
                wordCountItem.setText1("");
            }else {
                wordCountItem.setText1(wordCountStr);
            }
            if (TextUtils.isEmpty(bookSize)){
                wordCountItem.setText2("");
            }else {
                wordCountItem.setText2(bookSize+"MB");
            }
        }

        String copyrighter = bookDetail.getCopyrighter();
        String publisher = bookDetail.getPublisher();
        String publishDate = bookDetail.getPublishDate();
        if (TextUtils.isEmpty(publisher) && TextUtils.isEmpty(publishDate) && TextUtils.isEmpty(copyrighter)){
            publishItem.setVisibility(GONE);
            publishLine.setVisibility(GONE);
        }else {
            publishItem.setVisibility(VISIBLE);
            publishLine.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(copyrighter)){
                publishItem.setText1(publisher == null ? "" : publisher);
            }else {
                publishItem.setText1(copyrighter);
            }
            if (TextUtils.isEmpty(publishDate)){
                publishItem.setText2("");
            }else {
                publishItem.setText2(publishDate+"出版");
            }

        }

        // A detailMode of 4, a state other than "onShelf", or a pdf book hides the chapter row.
        // The early return leaves the chapter text from an earlier bind in the hidden view. For
        // example, an on-shelf non-pdf book with 120 chapters shows "共120章".
        onShelf = detailMode != 4 && "onShelf".equals(bookDetail.getBookState());
        if (!onShelf || "pdf".equals(bookDetail.getBookType())){
            chapterLine.setVisibility(GONE);
            chapterLayout.setVisibility(GONE);
            return;
        }

        chapterNumText.setText("共"+bookDetail.getChapters()+"章");
        chapterLayout.setVisibility(VISIBLE);
        chapterLine.setVisibility(VISIBLE);
    }

    /**
     * Replaces any earlier listener; null is allowed because the chapter click checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

}
