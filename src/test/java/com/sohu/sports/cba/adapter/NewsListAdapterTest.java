/*
 * Builds a news adapter over one article and one ad entry and inflates each row directly. The
 * article row must fill its title and comment count, while the ad row uses a layout that holds the
 * ad image and has no title view.
 */
package com.sohu.sports.cba.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sohu.cba.R;
import com.sohu.sports.cba.objects.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

	@Test
	public void drawsAnArticleRowWithTitleAndCommentCountAndAnAdRowAsItsImage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		News article = new News();
		article.setTitle("北京飞龙主场力克广东猛虎");
		article.setCommentSum("2");
		News ad = new News();
		ad.setIsAd(1);
		ad.setAdImageUrl("http://img.example/img/ad_news.png");
		NewsListAdapter adapter = new NewsListAdapter(activity, activity, Arrays.asList(article, ad));

		// Passing null as convertView gives the adapter nothing to reuse, so each position is
		// inflated on its own.
		View row = adapter.getView(0, null, null);
		assertEquals("北京飞龙主场力克广东猛虎", ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
		// The comment count "2" is shown with a suffix, giving "2 评".
		assertEquals("2 评", ((TextView) row.findViewById(R.id.commentTextView)).getText().toString());
		View adRow = adapter.getView(1, null, null);
		assertNotNull(adRow.findViewById(R.id.adImage));
		assertNull(adRow.findViewById(R.id.titleTextView));
	}
}
