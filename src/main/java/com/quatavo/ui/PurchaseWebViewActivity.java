/*
 * Hosts a web payment page for a store item and turns the page's verdict into this screen's
 * result. onCreate reads the purchase, payment and item extras and finishes at once if any
 * required one is missing. Otherwise it sets up a WebView with JavaScript, cookies and a bridge
 * named payJSBridge, and loads a purchase URL built by ApiRepository from that data. The page
 * reports back through PayJsBridge to handlePayResult. Success returns the page's result string
 * with RESULT_OK, cancel simply finishes, and any other code shows an error dialog that closes the
 * screen on OK. Links that are not web or javascript URLs are sent out as VIEW intents, falling
 * back to a market details page when no app can take them.
 */
package com.quatavo.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.quatavo.model.DeliveryInformation;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityPurchaseWebViewBinding;
import unnamed.AnalyticsHelper;
import unnamed.ApiRepository;
import unnamed.DeviceIdProvider;
import unnamed.DialogStyle;
import unnamed.ItemModel;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PaymentInfo;
import unnamed.PurchaseInfo;
import unnamed.PurchaseTracker;
import unnamed.SafeWebViewClient;
import kotlin.Unit;
import unnamed.WebHeaders;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;

/**
 * 결제를 위한 웹뷰 화면
 */
public class PurchaseWebViewActivity extends BaseActivity
{
	/**
	 * Tag for the log line written by handlePayResult.
	 */
	public static final String TAG = Logger2.makeTag(PurchaseWebViewActivity.class);
	
	/**
	 * The purchaseInfo, paymentInfo and storeItem fields are set only by readIntentExtras, and the
	 * screen finishes before use when they are absent.
	 */
	public PurchaseInfo purchaseInfo;
	public PaymentInfo paymentInfo;
	public ItemModel storeItem;
	/**
	 * Optional extra, so this can be null, in which case getDeliveryInfo answers with an empty
	 * JSON object.
	 */
	public DeliveryInformation deliveryInformation;
	public String refer;
	
	public ActivityPurchaseWebViewBinding binding;
	public WebView webView;
	public LoadingDialog progressDialog;
	public BaseDialog errorDialog;
	
	// 웹 페이지의 alert 결과, 화면 종료 시 취소한다.
	public JsResult pendingJsResult;
	
	
	// 타임딜 구매 정보
	public int timeDealId;
	/**
	 * Both ids stay 0 unless both time deal extras are present, and both go into the purchase URL
	 * either way.
	 */
	public int timeDealOptionId;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and then set as the content view.
		binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_purchase_web_view, null, false);
		setContentView(binding.getRoot());
		setTitleRes(R.string.combo_pay_payment);
		headerView.setOnClickLeftListener(this::onNavigationBack);
		
		// 구매 처리에 필요한 정보가 없으면 종료한다.
		if (!readIntentExtras())
		{
			// Returning here keeps refreshContent and tracking away from the null purchaseInfo and
			// storeItem.
			finish();
			return;
		}
		
		// Leads to the onRefreshStart and onRefreshData overrides, which set up the WebView and
		// load the payment page.
		refreshContent();

		// The payment type is sent as a string together with the item's id, name, price and image.
		PurchaseTracker.track(this, getPageName(), refer,
			storeItem.getId(),
			storeItem.getName(),
			storeItem.getPrice(),
			storeItem.getImageUrl(),
			String.valueOf(purchaseInfo.getPaymentType())
		);
	}
	
	@Override
	public void onDestroy()
	{
		// A held alert result is cancelled so the page is not left waiting on its alert when the
		// WebView goes away.
		if (pendingJsResult != null)
		{
			pendingJsResult.cancel();
			pendingJsResult = null;
		}
		
		// webView is still null when onCreate finished early, before any refresh ran.
		if (webView != null)
		{
			webView.destroy();
		}
		
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if (errorDialog != null && errorDialog.isShowing())
        {
            errorDialog.dismiss();
        }

		super.onDestroy();
	}
	
	public final void loadPurchaseUrl()
	{
		// The URL is read back from the request that purchaseComboPay returns. The item id fills
		// two arguments, and the phone number is passed both encrypted and as is.
		Uri uri = Uri.parse(ApiRepository.INSTANCE.purchaseComboPay(
							purchaseInfo.getPaymentMethod().code,
							purchaseInfo.getPaymentMethod().type,
							DeviceIdProvider.getDeviceId(getApplicationContext()),
							storeItem.getId(),
							CryptoUtils.encrypt(purchaseInfo.getPhoneNumber()),
							purchaseInfo.getUsedCash(),
							purchaseInfo.getPaymentAmount(),
							storeItem.getId(),
							purchaseInfo.getPaymentMethod().id,
							timeDealId,
							timeDealOptionId,
							storeItem.getStoreType(),
							purchaseInfo.getLottoNumber(),
							purchaseInfo.getTelecomCode(),
							purchaseInfo.getPhoneNumber()
						)
						.request()
						.url()
						.toString());
		// The payment page is loaded with the extra headers in WebHeaders.DEFAULT.
		webView.loadUrl(uri.toString(), WebHeaders.DEFAULT);
	}
	
	/**
	 * Only the positive button gets an action here. Confirming finishes the screen without setting
	 * a result.
	 */
	public void showCancelDialog()
	{
		AnalyticsHelper.trackPage("purchase_web_view_cancel_popup");
		Attributes attributes = Attributes.Companion.create();
		attributes.setButtonType(DialogStyle.TWO);
		attributes.setTitleTextRes(R.string.combo_pay_wanna_payment_cancel);
		attributes.setSecondaryButtonTextRes(R.string.no);
		attributes.setPrimaryButtonTextRes(R.string.yes);
		NbtDialog nbtDialog = NbtDialog.Companion.newInstance(attributes);
		nbtDialog.setPositiveAction(this::onCancelPopupConfirm);
		nbtDialog.show(getSupportFragmentManager(), "cancel_dialog");
	}
	
	/**
	 * Returns null where the Kotlin dialog callback expects Unit.
	 */
	private Unit onCancelPopupConfirm()
	{
		AnalyticsHelper.trackEvent("btn_confirm", "purchase_web_view_cancel_popup");
		finish();
		return null;
	}
	
	public void showDefaultError()
	{
		// An empty message makes showErrorDialog fall back to the generic error title.
		showErrorDialog("");
	}
	
	public void showErrorDialog(String message)
	{
		// The dialog is built once and reused. Because it cannot be cancelled, OK is the only way
		// out, and OK finishes the screen.
		if (errorDialog == null)
		{
			errorDialog = new BaseDialog(this);
			errorDialog.hideCancelButton();
			errorDialog.setSubmitTextRes(R.string.popup_dlg_ok);
			errorDialog.setSubmitListener(this::onErrorDialogOk);
			errorDialog.setCancelable(false);
		}
		
		// TextUtils.isEmpty is true for both null and "", so either one shows the title resource
		// instead of the text.
		if (TextUtils.isEmpty(message))
		{
			errorDialog.setTitle(R.string.combo_pay_purchase_error_title);
		}
		else
		{
			errorDialog.setTitleText(message);
		}
		
		errorDialog.show();
	}
	
	private void onErrorDialogOk(View v)
	{
		// The dialog is dismissed before finish, so it does not outlive the activity.
		errorDialog.dismiss();
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// super is not called, so back never closes the screen without going through the cancel
		// dialog.
		showCancelDialog();
	}
	
	private void onNavigationBack(View v)
	{
		showCancelDialog();
	}
	
	@Override
	public void onRefreshStart()
	{
		super.onRefreshStart();
		// onRefreshData and the client callbacks use webView and progressDialog, so they must be
		// assigned here first.
		webView = binding.purchaseWebView;
		progressDialog = new LoadingDialog(this);
	}
	
	@Override
	public void onRefreshData()
	{
		super.onRefreshData();
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the payment page and for payJSBridge to work. Compatibility
		// mode lets some http content load inside an https page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Third-party cookies are accepted for this WebView only.
		cookieManager.setAcceptThirdPartyCookies(webView, true);
		
		// 자바스크립트 브릿지를 등록한다.
		webView.addJavascriptInterface(new PayJsBridge(this::handlePayResult), "payJSBridge");
		
		PurchaseWebViewClient webViewClient = new PurchaseWebViewClient();
		// The client is given the WebView before it is attached.
		webViewClient.setWebView(webView);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				// The result is kept so onDestroy can cancel it, and the default alert handling
				// still runs.
				pendingJsResult = result;
				return super.onJsAlert(view, url, message, result);
			}
			
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				super.onProgressChanged(view, progress);
				if (progressDialog != null)
				{
					// For example, progress 40 shows the loading dialog if it is hidden, and
					// progress 100 dismisses it.
					if (progress != 100 && !progressDialog.isShowing())
					{
						progressDialog.show();
					}
					else if (progress == 100)
					{
						progressDialog.dismiss();
					}
				}
			}
		});
		
		// The URL is loaded last, so the bridge and clients are in place before the first page
		// runs.
		loadPurchaseUrl();
	}
	
	// extra에서 구매 처리에 필요한 정보를 읽어들인다.
	public final boolean readIntentExtras()
	{
		Intent intent = getIntent();
		// All three of these extras are required. Refer, time deal and delivery data are optional.
		if (intent == null || !intent.hasExtra("extra_purchase_info") || !intent.hasExtra("extra_payment_info") || !intent.hasExtra("extra_store_item"))
		{
			return false;
		}
		
		refer = intent.getStringExtra("extra_refer");
		if (intent.hasExtra("extra_time_deal_id") && intent.hasExtra("extra_time_deal_option_id"))
		{
			timeDealId = intent.getIntExtra("extra_time_deal_id", 0);
			timeDealOptionId = intent.getIntExtra("extra_time_deal_option_id", 0);
		}
		purchaseInfo = (PurchaseInfo) intent.getSerializableExtra("extra_purchase_info");
		paymentInfo = (PaymentInfo) intent.getSerializableExtra("extra_payment_info");
		storeItem = (ItemModel) intent.getSerializableExtra("extra_store_item");
		// getParcelableExtra gives null when the delivery extra is absent.
		deliveryInformation = intent.getParcelableExtra("extra_delivery_info");
		
		return true;
	}
	
	// 결제 페이지에서 전달된 결제 결과를 처리한다.
	private void handlePayResult(int code, String message, String result)
	{
		Logger2.log(TAG, "payResult code:" + code + " msg:" + message);
		
		// 성공: 결과를 전달하고 종료한다.
		if (code == PayJsBridge.CODE_SUCCESS)
		{
			// The page's result string goes back under extra_result. It is "" when the page passed
			// null or used the two-argument payResult.
			Intent  intent = new Intent();
			intent.putExtra("extra_result", result);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		else if (code == PayJsBridge.CODE_CANCEL)
		{
			// 취소: 결과 없이 종료한다.
			finish();
		}
		else
		{
			// Any code other than 0 or -100, such as -1, shows the page's message, or the default
			// title if the message is empty.
			showErrorDialog(message);
		}
	}
	
	// 웹 결제를 위한 인터페이스
	public interface PayResultCallback
	{
		/**
		 * Receives what the page passes to payResult, with the result string never null.
		 */
		void onResult(int code, String message, String result);
	}

	/**
	 * 상품 구매 페이지 호출 웹뷰 클라이언트
	 */
	public class PurchaseWebViewClient extends SafeWebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// http, https and javascript: URLs return false, so the WebView loads them itself.
			if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("javascript:"))
			{
				Intent intent = null;
				try
				{
					// The URL is parsed as an intent: URI, but only its data string is reused, in
					// a plain browsable VIEW intent. Its component and extras are not carried
					// over.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					Uri uri = Uri.parse(intent.getDataString());
					Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
					viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(viewIntent);
					return true;
				}
				catch (URISyntaxException e)
				{
					// An unparsable URI is handed back to the WebView.
					return false;
				}
				catch (ActivityNotFoundException e)
				{
					if (intent == null)
					{
						return false;
					}
					// Fallbacks run in order: a scheme listed in paymentInfo.packages opens that
					// app's market page, a listed URL prefix is swallowed, and the intent's
					// package opens its market page. Otherwise the WebView gets the URL.
					if (tryOpenStoreForScheme(intent.getScheme()))
					{
						return true;
					}
					if (isExternalPrefix(url))
					{
						// The URL is consumed without opening anything, so the WebView stays on
						// its current page.
						return true;
					}
					String packageName = intent.getPackage();
					if (packageName != null)
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
						return true;
					}
					
					return false;
				}
			}
			return false;
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			// The loading dialog is dismissed whenever a page finishes, whatever progress last
			// reported.
			progressDialog.dismiss();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error shows the generic error dialog, whose OK button ends the screen.
			showDefaultError();
		}
		
		// 스킴에 해당하는 앱이 있으면 마켓 상세 화면을 연다.
		public boolean tryOpenStoreForScheme(String scheme)
		{
			// Schemes are compared ignoring case, and the first matching package wins.
			for (int idx = 0; idx < paymentInfo.packages.size(); idx++)
			{
				PaymentInfo.PackageInfo packageInfo = paymentInfo.packages.get(idx);
				if (scheme.equalsIgnoreCase(packageInfo.scheme))
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageInfo.packageName)));
					return true;
				}
			}
			return false;
		}
		
		public final boolean isExternalPrefix(String url)
		{
			for (int idx = 0; idx < paymentInfo.urlPrefixes.size(); idx++)
			{
				// A plain, case-sensitive prefix test against each configured prefix.
				if (url.startsWith(paymentInfo.urlPrefixes.get(idx).prefix))
				{
					return true;
				}
			}
			return false;
		}
	}
	
	// 결제 페이지에서 호출하는 자바스크립트 브릿지
	public class PayJsBridge
	{
		/**
		 * Codes the page sends to payResult. Any other value is treated as an error by
		 * handlePayResult.
		 */
		public static final int CODE_SUCCESS = 0;
		public static final int CODE_CANCEL = -100;
		
		public final PayResultCallback callback;
		
		public PayJsBridge(PayResultCallback callback)
		{
			this.callback = callback;
		}
		
		@JavascriptInterface
		public String getDeliveryInfo()
		{
			// With no delivery information this returns "{}".
			JSONObject object = new JSONObject();
			if (deliveryInformation != null)
			{
				try
				{
					object.put("address", deliveryInformation.getAddress());
					object.put("zip_code", deliveryInformation.getZipCode());
					object.put("road_address", deliveryInformation.getRoadAddress());
					object.put("jibun_address", deliveryInformation.getJibunAddress());
					object.put("recipient", deliveryInformation.getReceiverName());
					object.put("address_detail", deliveryInformation.getAddressDetail());
					// The phone number and user id are encrypted, and save_address is the string
					// "true" or "false".
					object.put("cellphone_enc", CryptoUtils.encrypt(deliveryInformation.getPhoneNum()));
					object.put("save_address", String.valueOf(deliveryInformation.getConfirmed()));
					object.put("nickname_enc", CryptoUtils.encrypt(AppPrefs.getUserId()));
				}
				catch (JSONException e)
				{
					// 오류는 무시한다.
				}
			}
			// If put throws, the fields added before the failure are still returned.
			return object.toString();
		}
		
		@JavascriptInterface
		public void payResult(int code, String message, String data)
		{
			// A null data value from the page becomes "", so the callback never gets null.
			String validData = data == null ? "" : data;
			callback.onResult(code, message, validData);
		}
		
		@JavascriptInterface
		public void payResult(int code, String message)
		{
			// Overload for pages that call payResult without a data argument.
			callback.onResult(code, message, "");
		}
	}
}
