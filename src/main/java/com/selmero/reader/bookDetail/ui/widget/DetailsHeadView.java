/*
 * Fills the header of a book detail screen: it inflates one fixed layout and then `setData` writes
 * the cover, title, authors, one tag per comma-separated category, an optional clickable author
 * link and an optional price row. The `BookDetailsItemInfo` overload passes the book to the
 * `BookDetail` overload and then sets the selected state from `isShowRoot`. Each `setData` call
 * removes the old tags and sets the author color and listener in both branches. It also sets the
 * price row visibility in both branches, so a reused header keeps nothing from the previous book.
 * `isValidPrice` decides whether each price is shown.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.dao.UserDataManager;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.widget.XBookView;

import java.util.List;

public class DetailsHeadView extends RelativeLayout {

    private XBookView bookView;
    private TextView nameView;
    private TextView authorView;
    private LinearLayout catalogsLayout;
    private LinearLayout priceRootLayout;
    private TextView priceView;
    private TextView paperPriceView;

    /**
     * All three constructors run `initViews`, so the view works the same when created from code or
     * inflated from XML.
     */
    public DetailsHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public DetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds one category tag. Its width wraps the text and its height is
     * fixed at dp_16. The dp_4 size is used both as the horizontal padding and as the gap before
     * the next tag.
     */
    private View createTagView(String catalog) {
        TextView textView = new TextView(getContext());
        textView.setText(catalog);
        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_two_level_color));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_book_classify));

        int tagHeight = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_4);
        textView.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHeight);
        linearLayoutParams.rightMargin = padding;
        textView.setLayoutParams(linearLayoutParams);
        return textView;
    }

    private void initViews(Context context) {
        // Passing `attachToRoot` true puts the layout's views directly under this RelativeLayout,
        // which is why the `findViewById` calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_detail_book_info, this, true);

        bookView = findViewById(R.id.detail_book_view);
        nameView = findViewById(R.id.detail_book_name);
        authorView = findViewById(R.id.detail_book_author);
        catalogsLayout = findViewById(R.id.detail_book_catalogs);
        priceRootLayout = findViewById(R.id.detail_book_price_root);
        priceView = findViewById(R.id.detail_book_price);
        paperPriceView = findViewById(R.id.detail_book_paperPrice);
        // This runs after the super constructor, so the dp_12 top and bottom padding replaces any
        // padding given in XML.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_12);
        setPadding(0, padding, 0, padding);
    }

    /**
     * Shows the row's book, and its state: selected while the row offers the AI entry.
     */
    public void setData(BookDetailsItemInfo detailsItemInfo) {
        setData(detailsItemInfo.detail);
        setSelectedState(detailsItemInfo.isShowRoot());
    }

    /**
     * Returns true only for text that, once trimmed, parses as a number above zero. For example "
     * 12.5 " gives true, while null, "", "0", "-3" and "abc" all give false.
     */
    public static boolean isValidPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        try {
            return Double.parseDouble(price.trim()) > 0;
        } catch (NumberFormatException e) {
        }
        return false;
    }

    public void setData(BookDetail detail) {
        GlideLoader.setBookCover(bookView, detail.getThumbnail());
        nameView.setText(detail.getName());
        authorView.setText(detail.getAuthors());
        // The category is a comma-separated list and each piece becomes one tag. Old tags are
        // cleared first, so a book without a category shows none. String.split drops trailing
        // empty pieces but keeps inner ones, so "a,,b" yields an empty middle tag.
        String category = detail.getCategory();
        catalogsLayout.removeAllViews();
        if (!TextUtils.isEmpty(category)) {
            String[] catalogs = category.split(",");
            int length = catalogs.length;
            // A category made only of commas, such as ",", splits to an empty array because
            // trailing empty pieces are dropped, so no tag is added.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    catalogsLayout.addView(createTagView(catalogs[i]));
                }
            }
        }

        // Picks the first column whose "type" is the string "30"; any later matching column is
        // ignored.
        JSONObject targeColumn = null;
        final List<JSONObject> columns = detail.getColumns();
        if (columns != null && !columns.isEmpty()) {
            for (JSONObject column : columns) {
                if ("30".equals(column.getString("type"))) {
                    targeColumn = column;
                    break;
                }
            }
        }
        if (targeColumn != null) {
            authorView.setTextColor(PluginRely.getHighlightColor());
            // The lambda needs an effectively final copy, because `targeColumn` is assigned inside
            // the loop.
            JSONObject finalTargeColumn = targeColumn;
            authorView.setOnClickListener(v -> {
                final String type = finalTargeColumn.getString("type");
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                Intent intent = new Intent();
                // The link carries the column id as a long query parameter. Since only a column
                // whose type is "30" is stored, `ext` here is always the integer 30.
                intent.putExtra("href", "/api/front/cms/column/list" + "?columnId=" + finalTargeColumn.getLongValue("id"));
                intent.putExtra("ext", Integer.parseInt(finalTargeColumn.getString("type")));
                PluginRely.jump(1, intent);
            });
        } else {
            // With no matching column, the default color is restored and the listener is cleared,
            // so a reused view does not keep the previous book's link.
            authorView.setTextColor(ContextCompat.getColor(getContext(), R.color.book_author_color));
            authorView.setOnClickListener(null);
        }

        // The price row is shown only when the user is a pay reader and the price is valid. For
        // example, price "9.9" with paper price "29.9" shows "￥9.9" followed by a struck-through
        // "/原价￥ 29.9".
        if (UserDataManager.getInstance().isPayReader() && isValidPrice(detail.getPrice())) {
            priceRootLayout.setVisibility(VISIBLE);
            priceView.setTextColor(PluginRely.getHighlightColor());
            priceView.setText("￥" + detail.getPrice());
            if (isValidPrice(detail.getPaperPrice())) {
                paperPriceView.setVisibility(VISIBLE);
                paperPriceView.setText("/原价￥ " + detail.getPaperPrice());
                // The bitwise OR adds the strike-through flag and keeps the paint flags already
                // set.
                paperPriceView.setPaintFlags(paperPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                paperPriceView.setVisibility(GONE);
            }
        } else {
            // Hiding the root row also hides the paper price inside it.
            priceRootLayout.setVisibility(GONE);
        }
    }

    /**
     * `setSelected` on a ViewGroup is passed down to its children, so selector-based drawables in
     * the inflated layout follow this state.
     */
    public void setSelectedState(boolean state) {
        setSelected(state);
    }

    /**
     * Both checks return false for any view passed in, so nothing is blocked.
     */
    public boolean isTouchBlocked(View view) {
        return false;
    }

    public boolean isLongClickBlocked(View view) {
        return false;
    }
}
