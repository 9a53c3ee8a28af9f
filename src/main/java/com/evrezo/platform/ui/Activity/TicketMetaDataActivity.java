/*
 * Renders the selected ticket's free-form information map as a flat, indented column of text rows.
 * For each top-level entry, safelyOnCreate adds an upper-cased heading and hands the value to
 * parseObject. parseObject walks the Gson tree recursively: objects and arrays add a heading and
 * go one indent level deeper, array elements get a colored bullet as their key, and primitives
 * become "label : value" rows built by getField. getField turns values that parse as URLs into
 * tappable links.
 */
package com.evrezo.platform.ui.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.base.adapters.BulletStringAdapter;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.ViewUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TicketMetaDataActivity extends EvrezoBaseActivity {

  public ToolBarBackOnly toolbar;

  protected Unbinder unbinder;

  private Map<String, JsonElement> ticketInformation;
  private LayoutInflater inflater;
  private TextView blank;
  private BulletStringAdapter bulletStringAdapter;
  private ListView listView;

  /**
   * Turns a JSON key into a label, so "store_name" becomes "Store name" and "storeName" becomes
   * "Store Name". The label must be non-empty, because substring(0, 1) throws on an empty string.
   */
  private String formatKey(String label) {
    return unCamelCase(label.replace("_", " ").substring(0, 1).toUpperCase() + label.replace("_", " ").substring(1));
  }

  /**
   * Any selected menu item closes the screen.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    finish();
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds one row. The indent is the nesting depth, applied as a left margin of indent × 10 dp,
   * so depth 2 gives 20 dp. needsUpperCase upper-cases only the label, never the value.
   */
  private View getField(String label, String value, int indent, boolean needsUpperCase) {
    URL url;
    TextView linearLayout = (TextView) inflater.inflate(R.layout.ticket_meta_item, null);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // Bullet rows get extra top spacing.
    boolean isBullet = label.contains(">" + getString(R.string.bullet_character) + "<//font>");
    if (isBullet) {
      lp.setMargins(ViewUtil.dpToPx(indent * 10), ViewUtil.dpToPx(10), 0, 0);
    } else {
      lp.setMargins(ViewUtil.dpToPx(indent * 10), 0, 0, 0);
    }
    linearLayout.setLayoutParams(lp);

    // Rows without a value show only the label. Headings and top-level entry names take this path.
    if (value == null || value.isEmpty()) {
      linearLayout.setText(Html.fromHtml((needsUpperCase ? label.toUpperCase() : label) + (value != null && !value.isEmpty() ? " : " + value : "")));
      return linearLayout;
    }

    // Values that parse as URLs are shown as clickable links.
    try {
      // Any value the URL constructor accepts, such as one with an http or https scheme, becomes a
      // link. Plain text like "blue" throws and is shown unchanged.
      url = new URL(value);
      int color = getResources().getColor(R.color.gig_main_blue);
      String color_link = "<font color=\"" + color + "\" >" + url + "</font> ";

      linearLayout.setText(Html.fromHtml((needsUpperCase ? label.toUpperCase() : label) + " : "
          + color_link));
      linearLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          intentUtil.launchActionView(TicketMetaDataActivity.this, url.toString());
        }
      });
    } catch (MalformedURLException e) {
      linearLayout.setText(Html.fromHtml((needsUpperCase ? label.toUpperCase() : label) + " : " + value));
    }
    return linearLayout;
  }

  /**
   * Adds rows to linearLayout in document order. For example, key "items" holding
   * [{"name":"A","qty":2}] at indent 0 gives an "Items:" heading at 0. Next comes the bullet
   * joined with "name : A" at indent 1, with extra top spacing, and then "Qty : 2" at indent 2.
   * JSON nulls match no branch and add nothing.
   */
  private void parseObject(String key, JsonElement element, int indent, LinearLayout linearLayout) {
    if (element.isJsonObject()) {
      if (key != null && !key.isEmpty()) {
        if (!key.contains(">" + getString(R.string.bullet_character) + "<//font>")) {
          linearLayout.addView(getField(formatKey(key) + ":", null, indent, false));
        }
      }
      JsonObject asJsonObject = element.getAsJsonObject();
      Set<Map.Entry<String, JsonElement>> entries = asJsonObject.entrySet();
      // Counts entries so only the first one can share the bullet's key.
      int i = 0;
      for (Map.Entry<String, JsonElement> entry : entries) {
        // The first entry of an object inside an array shares the bullet's line.
        if (i == 0 && key.contains(">" + getString(R.string.bullet_character) + "<//font>")) {
          parseObject(key + " " + entry.getKey(), entry.getValue(), indent, linearLayout);
        } else {
          parseObject(entry.getKey(), entry.getValue(), indent + 1, linearLayout);
        }
        i++;
      }
    } else if (element.isJsonArray()) {
      if (key != null && !key.isEmpty()) {
        if (!key.contains(">" + getString(R.string.bullet_character) + "<//font>")) {
          linearLayout.addView(getField(formatKey(key) + ":", null, indent, false));
        }
      }
      JsonArray jsonArray = element.getAsJsonArray();
      Iterator<JsonElement> iterator = jsonArray.iterator();
      while (iterator.hasNext()) {
        JsonElement next = iterator.next();
        int color = getResources().getColor(R.color.gig_main_blue);
        parseObject("<font color=\"" + color + "\">" + getString(R.string.bullet_character) + "<//font>", next, indent + 1, linearLayout);
      }
    } else if (element.isJsonPrimitive()) {
      JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
      // An empty key, as for a top-level primitive, is used unformatted, giving a row like " : 5".
      linearLayout.addView(getField(key.isEmpty() ? key : formatKey(key), jsonPrimitive.getAsString(), indent, false));
    }
  }

  @Override
  protected void safelyOnCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_ticket_meta);
    ButterKnife.bind(this);
    toolbar.setTitle(getResources().getString(R.string.ticket_info_upper));

    // Needs a selected ticket whose information map is set. The map's iteration order decides the
    // order of the rows.
    ticketInformation = singleTicketModel.getSelectedTicketBean().getTicketInformation();
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content);

    // Each value is parsed with an empty key, so no second heading is added. Nested children start
    // at indent 1, while a primitive stays at 0.
    for (Map.Entry<String, JsonElement> entry : ticketInformation.entrySet()) {
      linearLayout.addView(getField(formatKey(entry.getKey()), "", 0, true));
      parseObject("", entry.getValue(), 0, linearLayout);
    }
  }

  // Inserts spaces between camel-case words, e.g. "storeName" -> "store Name".
  public static String unCamelCase(String input) {
    // The second alternative also splits acronyms, so "URLValue" becomes "URL Value".
    return input.replaceAll("(?<=\\p{Ll})(?=\\p{Lu})|(?<=\\p{L})(?=\\p{Lu}\\p{Ll})", " ");
  }

  @Override
  protected void safelyOnResume() {
    EvrezoApp.trackScreen("TicketSugar more information");
    super.safelyOnResume();
  }

  @Override
  public void safelyOnDestroy() {
  }
}
