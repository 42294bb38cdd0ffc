/*
 * Opens a document URL in the WPS Office app in read-only mode through an explicit Intent. call
 * reads the URL from args[0] and returns openWps's result as a string: empty on success, "NoWPS"
 * when the activity cannot start. An exception message is returned if reading the argument fails.
 */
package asun.ane;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * 用WPS打开word等
 */
public class WPS implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        String result = null;
        try {
            String url = args[0].getAsString();
            result = openWps(ctx, url);
        } catch (Exception e) {
            // getMessage may be null, so the result can be a null string.
            result = e.getMessage();
        }
        try {
            return FREObject.newObject(result);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String openWps(FREContext ctx, String url) {
        Intent intent = new Intent();
        // Needed to start an activity outside the AIR activity's own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The component is named explicitly, so only that package can handle it; if it is absent,
        // startActivity throws and the result is "NoWPS".
        intent.setClassName("cn.wps.moffice_eng",
                "cn.wps.moffice.documentmanager.PreStartActivity2");
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        Bundle bundle = new Bundle();
        bundle.putString("OPEN_MODE", "ReadMode"); // 以只读方式打开
        bundle.putBoolean("SendCloseBroad", true); // 在调用第三方应用时，处理"关闭"按钮事件
        bundle.putBoolean("ClearBuffer", true);
        bundle.putBoolean("ClearTrace", true);         //清除使用痕迹
        intent.putExtras(bundle);
        String msg = "";
        try {
            ctx.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            msg = "NoWPS";
        }
        return msg;
    }

}
