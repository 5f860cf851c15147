/*
 * Shows two months of calendar for the product passed in the intent, fetches per-day prices for
 * it, and puts the chosen day's price, or a hotel stay's prices, into the price bar. onCreate runs
 * in a fixed order: service and empty price list, intent parsing, price bar setup, one of two
 * adapters chosen by product type, month data, and last the network fetch. The response refills
 * the shared price list, and the active adapter is told to redraw. Clicks on days come back
 * through one of the two onDayClick overloads.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.expandcalendar.adapter.MonthViewAdapter;
import com.loopeer.android.apps.idting4android.expandcalendar.adapter.MonthViewHotelAdapter;
import com.loopeer.android.apps.idting4android.expandcalendar.view.CalendarMonthView;
import com.loopeer.android.apps.idting4android.expandcalendar.view.CalendarMonthViewWithoutPrice;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.views.CalendarPriceActionBarView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Both listener interfaces are implemented: default months report a single day with its price, and
 * hotel months report a check-in and check-out pair.
 */
public class CalendarWithPriceActivity extends BaseActivity implements CalendarMonthView.OnDayClickListener, CalendarMonthViewWithoutPrice.OnDayClickListener {

  @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.price_action_bar)
    CalendarPriceActionBarView mPriceBar;

    /**
     * Only one of these two adapters is ever created, chosen by mType, so every later use goes
     * through the same switch on mType.
     */
    private MonthViewAdapter mMonthAdapter;
    private MonthViewHotelAdapter mMonthViewHotelAdapter;

    /**
     * The list is created empty before any adapter exists, and is later cleared and refilled in
     * place rather than replaced, so a list obtained from getCalendarPrice always shows the latest
     * prices.
     */
    private ArrayList<CalendarPrice> mCalendarPrice;
    private Product mProduct;
    private Product.ProductType mType;

    private ProductService mProductService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_calendar_with_price);
      mProductService = ServiceUtils.getApiService().productService();
      mCalendarPrice = new ArrayList<>();
      // Intent parsing must come before setUpRecyclerView and updateData, because both switch on
      // mType. setUpRecyclerView must come before updateData, because it creates the adapter that
      // updateData fills. getData runs last so that its callback finds that adapter.
      parseIntentData();
      setData();
      setUpRecyclerView();
      updateData();
      getData();
    }

    private void parseIntentData() {
      mProduct = (Product) getIntent().getSerializableExtra("extra_product");
      // The "extra_product" extra is required, since its type is read right away.
      mType = mProduct.mType;
    }

    private void getData() {
      // The id sent depends on the type. Walk and group products use the walk id, hotels the first
      // room, tickets the first ticket entry and entertainment the product id itself, so the room
      // and ticket lists must not be empty.
      String dataId = null;
      switch (mType) {
        case WALK:
        case GROUP:
            dataId = mProduct.walk.id;
            break;
        case HOTEL:
            dataId = mProduct.hotel.room.get(0).id;
          break;
        case TICKET:
           dataId = mProduct.ticket.tickets.get(0).id;
          break;
        case ENTERTAINMENT:
            dataId = mProduct.id;
          break;
      }

      // The progress indicator stays up until one of the two callbacks dismisses it.
      showProgressLoading("");
      mProductService.productCalendar(dataId,mProduct.mType.toString(),new Callback<Response<ArrayList<CalendarPrice>>>(){
        @Override public void success(Response<ArrayList<CalendarPrice>> arrayListResponse, retrofit.client.Response response) {
          dismissProgressLoading();
          // Only a successful response that carries data replaces the prices. Otherwise the
          // server's message is shown and the earlier prices stay as they were.
          if (arrayListResponse.isSuccessed()&&arrayListResponse.mData!=null){
            mCalendarPrice.clear();
            mCalendarPrice.addAll(arrayListResponse.mData);
            updatePrice();
          }else{
            showToast(arrayListResponse.mMsg);
          }
        }

        @Override public void failure(RetrofitError error) {
          dismissProgressLoading();
          showToast(error.getMessage());
        }
      });
    }

  private void setData() {
    mPriceBar.setData(mProduct);
  }

  private void setUpRecyclerView(){
    switch (mType) {
      case HOTEL:
          setHotelRecycler();
        break;
      default:
          setDefaultRecycler();
        break;
    }
  }

  private void setDefaultRecycler() {
    mMonthAdapter = new MonthViewAdapter(this,this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mMonthAdapter);
  }

  private void setHotelRecycler() {
    mMonthViewHotelAdapter = new MonthViewHotelAdapter(this, this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mMonthViewHotelAdapter);
  }

  private void updateData() {
    switch (mType) {
      case HOTEL:
          updateHotelData();
        break;
      default:
          updateDefaultData();
        break;
    }
  }

  private void updateDefaultData() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    CalendarDay firstMonth = new CalendarDay(calendar.getTimeInMillis());
    calendar.add(Calendar.MONTH, 1);
    CalendarDay secondMonth = new CalendarDay(calendar.getTimeInMillis());
    mMonthAdapter.setData(firstMonth,secondMonth,null);
    mMonthAdapter.setSelectDay(firstMonth);
  }

  private void updateHotelData() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    CalendarDay firstMonth = new CalendarDay(calendar.getTimeInMillis());
    calendar.add(Calendar.MONTH, 1);
    CalendarDay secondMonth = new CalendarDay(calendar.getTimeInMillis());
    mMonthViewHotelAdapter.setData(firstMonth,secondMonth,null);
    mMonthViewHotelAdapter.setSelectDay(firstMonth);
  }

  /**
   * Hotel months only redraw. Default months first set the price bar to today's price, then
   * redraw.
   */
  private void updatePrice() {
        switch (mType){
          case HOTEL:
              mMonthViewHotelAdapter.notifyWithPrice();
            break;
          default:
              initDefaultPrice();
              mMonthAdapter.notifyWithPrice();
            break;
        }
    }

    private void initDefaultPrice() {
      // Each entry's date string is compared with today's day string. If several entries match,
      // the last one is the price the bar is left showing.
      for (CalendarPrice calendarPrice : mCalendarPrice){
        if (calendarPrice.dates.equals(new CalendarDay(System.currentTimeMillis()).getDayString())){
          mPriceBar.setDefultPrice(calendarPrice);
        }
      }
    }

    @Override
  public void onDayClick(CalendarDay calendayDay, CalendarPrice calendarPrice) {
    mPriceBar.setData(mProduct);
    mPriceBar.setDefultPrice(calendarPrice);
  }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CalendarPrice> getCalendarPrice() {
        return mCalendarPrice;
    }

    @Override
    public void onDayClick(CalendarDay inday, CalendarDay outDay) {
        mPriceBar.setData(mProduct);
        CalendarPrice inPrice = getCalendayPrice(inday);
        CalendarPrice outPrice = getCalendayPrice(outDay);
        mPriceBar.setDefultPrice(inPrice,outPrice);
        mPriceBar.setHotelPrices(getSelectDayPrices(inday,outDay));
    }

  /**
   * Returns null if either end is unselected. Otherwise it returns the entries that have a date,
   * have status HAVE, and fall between check-in and check-out inclusive. For example, with
   * check-in D1 and check-out D3 and all three days available, D1, D2 and D3 are all returned. The
   * bounds are compared as strings, so this follows calendar order only while the day strings
   * share one fixed-width format.
   */
  private ArrayList<CalendarPrice> getSelectDayPrices(CalendarDay inday,CalendarDay outDay) {
    ArrayList<CalendarPrice> prices = new ArrayList<>();
    if (inday==null||outDay==null){
      prices = null;
    }else{
      for (CalendarPrice calendraPrice : mCalendarPrice) {
        if (calendraPrice.dates!=null&&calendraPrice.status == CalendarPrice.PriceStatus.HAVE&&(calendraPrice.dates.compareTo(inday.getDayString())>0||calendraPrice.dates.compareTo(inday.getDayString())==0)&&(calendraPrice.dates.compareTo(outDay.getDayString())<0||calendraPrice.dates.compareTo(outDay.getDayString())==0)) {
            prices.add(calendraPrice);
        }
      }
    }
    return prices;
  }

  /**
   * Scans the list in order and returns the first entry whose date equals the day's string. It
   * returns null for a null day, a null day string, or no match.
   */
  private CalendarPrice getCalendayPrice(CalendarDay inday) {
    if (inday==null||inday.getDayString()==null){
      return null;
    }
    for (CalendarPrice calendarPrice : mCalendarPrice){
      if (inday.getDayString().equals(calendarPrice.dates)){
        return calendarPrice;
      }
    }
    return null;
  }
}
