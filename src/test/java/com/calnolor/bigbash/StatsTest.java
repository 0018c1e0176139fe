package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

import com.calnolor.bigbash.Fragment.StatsDetailFragment;
import com.calnolor.bigbash.Fragment.StatsFragment;

import org.junit.Test;

/** Records: the batting and bowling categories and each one's table. */
public class StatsTest extends AppTestBase {

    /** Opens the category at this position of the bowling (or batting) list; returns its header and rows. */
    private String open(boolean bowling, int position) {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_records);
        waitForFragment(StatsFragment.class);
        AdapterView<?> batting = waitForList(R.id.list_stats_batting);
        AdapterView<?> bowlingList = waitForList(R.id.list_stats_bowling);
        assertEquals(9, batting.getCount());
        assertEquals(6, bowlingList.getCount());
        tapRow(bowling ? bowlingList : batting, position);
        StatsDetailFragment detail = waitForFragment(StatsDetailFragment.class);
        AdapterView<?> rows = waitForList(R.id.stat_list);
        StringBuilder out = new StringBuilder(texts((View) detail.getView().findViewById(R.id.mainName).getParent()));
        for (int i = 0; i < rows.getCount(); i++) {
            out.append('\n').append(texts(row(rows, i)));
        }
        return out.toString();
    }

    @Test
    public void battingCategoryShowsItsHeadersAndRows() {
        assertEquals("Batsmen|M|I|R|Avg|\nRavi Patel|11|10|337|37.44|\nSam Smith|13|12|596|54.18|", open(false, 0));
    }

    @Test
    public void bowlingValuesSitUnderTheirHeaders() {
        assertEquals("Bowler|M|O|W|Avg|\nEthan Clarke|11|51.0|16|21.70|\nMason Hill|13|58.0|16|26.60|", open(true, 1));
    }

    @Test
    public void fiveWicketHaulsAndEconomySitUnderTheirHeaders() {
        assertEquals("Bowler|M|O|W|5Wkts|\nLeo Walker|12|52.0|17|1|", open(true, 2));
        assertEquals("Bowler|M|O|W|Eco|\nTom Baker|13|53.0|18|7.80|", open(true, 3));
    }

    @Test
    public void bestFiguresHideTheLastTwoColumns() {
        assertEquals("Bowler|Vs|BBI|\nEthan Clarke|v Harbour Hawks|3/30|", open(true, 5));
    }
}
