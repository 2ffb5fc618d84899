/*
 * Lays out one order's receipt on a BtPrintUtil and then prints it. The receipt runs from a header
 * with the app name and daily number, through order id, time, delivery slot and payment line, one
 * product table per basket, the nonzero extra fees, the paid amount and note, to the delivery
 * address and contact. Each add call appends to btPrintUtil, so lines print in call order, and the
 * closing print() sends everything queued. The column headers are built once and shared by every
 * basket's table; only the row list changes.
 */
package com.seldetix.waimaibiz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.seldetix.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPrintUtils {
    public static void print(Context context,BtPrintUtil btPrintUtil,Data data){
        btPrintUtil.addSeparate(2);
        // The app name is printed with "商户端" removed wherever it occurs, so a name ending in it
        // prints only the part before.
        btPrintUtil.addName(context.getString(R.string.app_name).replace("商户端",""));
        // Only a pei_time of exactly "0" prints the plain title; any other value, including null,
        // adds the 预订单 suffix. For example, day_num "12" and shop_title "S" give " #12S".
        if("0".equals(data.pei_time)){
            btPrintUtil.addTitle(" #"+data.day_num+data.shop_title,true);
        }else{
            btPrintUtil.addTitle(" #"+data.day_num+data.shop_title+"(预订单)",true);//添加标题
        }
        btPrintUtil.addSeparate(2);
        btPrintUtil.addCustomSplitLine(16);
        btPrintUtil.addLineText("订单号："+data.order_id);
        btPrintUtil.addLineText("订单时间："+Utils.convertDate(data.dateline,"MM-dd HH:mm"));
        btPrintUtil.addLineText("预约送达："+data.pei_time_label);
        // A cash-on-delivery order ("0" online_pay) is matched before pay_code is looked at. A
        // pay_code other than the three listed prints no payment line at all.
        if("0".equals(data.online_pay)){
            btPrintUtil.addLineText("支付方式：货到付款");
        }else if("wxpay".equals(data.pay_code)){
            btPrintUtil.addLineText("支付方式：微信支付"+("1".equals(data.pay_status)?context.getString(R.string.已支付):context.getString(R.string.未支付)));
        }else if("alipay".equals(data.pay_code)){
            btPrintUtil.addLineText("支付方式：支付宝支付"+("1".equals(data.pay_status)?context.getString(R.string.已支付):context.getString(R.string.未支付)));
        }else if("money".equals(data.pay_code)){
            btPrintUtil.addLineText("支付方式：余额支付"+("1".equals(data.pay_status)?context.getString(R.string.已支付):context.getString(R.string.未支付)));
        }
        btPrintUtil.addCustomSplitLine(16);

        PrintTableData printTableData=new PrintTableData();
        List<PrintTableData.HeaderLable> headerList=new ArrayList<>();
        // Each header's key ("goodsNo", "num", "uPrice") matches the key each row map is filled
        // under below, which is how a cell finds its column.
        PrintTableData.HeaderLable headerLable=new PrintTableData.HeaderLable("商品","goodsNo",8);
        headerList.add(headerLable);
        PrintTableData.HeaderLable headerLabe2=new PrintTableData.HeaderLable("数量","num",4);
        headerList.add(headerLabe2);
        PrintTableData.HeaderLable headerLabe3=new PrintTableData.HeaderLable("单价","uPrice",6);
        headerList.add(headerLabe3);
        printTableData.setHeaders(headerList);
        List<Map<String,String>> contentList=new ArrayList<>();

        // A basket title line is printed only when the order has more than one basket; a
        // single-basket order prints a bare table.
        for (BasketInfo basketInfo : data.products) {
            if(data.products.size()>1){
                btPrintUtil.addLineText(context.getString(R.string.篮子f,basketInfo.getBasket_title()));//添加每行文本
            }
            List<ProductInfo> productInfos=basketInfo.getProduct();
            for(int i = 0; i < productInfos.size(); i++){
                ProductInfo productInfo=productInfos.get(i);
                Map<String,String> map=new HashMap<>();
                map.put("goodsNo",productInfo.product_name);
                // Quantity is shown with an "x" prefix, e.g. product_number 3 prints "x3".
                map.put("num","x"+productInfo.product_number);
                double price=Utils.parseDouble(productInfo.product_price);
                // The "uPrice" column holds the unit price as unformatted double text, e.g. "2.5".
                map.put("uPrice",price+"");
                contentList.add(map);
            }
            // printTableData is reused for every basket, with this basket's rows set just before
            // it is added.
            printTableData.setDataList(contentList);
            btPrintUtil.addTableData(printTableData);
            // The row list is emptied after each table so the next basket's rows do not include
            // this basket's products.
            contentList.clear();
        }
        btPrintUtil.addLineText( "----------- 其它费用 ----------");//添加每行文本
        // Each fee line appears only when the field is present and above zero. Text that
        // Float.parseFloat cannot read throws NumberFormatException out of print, so print() at
        // the end is never reached.
        if(data.freight!=null&&Float.parseFloat(data.freight) >0){
            btPrintUtil.addLineText( "配送费： "+ NumberFormatUtils.getInstance().format(data.freight));//添加每行文本
        }
        if(data.package_price!=null&& Float.parseFloat(data.package_price)>0){
            btPrintUtil.addLineText("打包费： "+ NumberFormatUtils.getInstance().format( data.package_price));//添加每行文本
        }
        if(data.first_youhui!=null&&Float.parseFloat(data.first_youhui)>0){
            btPrintUtil.addLineText( "首单优惠： " + NumberFormatUtils.getInstance().format( data.first_youhui));//添加每行文本
        }
        if(data.order_youhui!=null&&Float.parseFloat(data.order_youhui)>0){
            btPrintUtil.addLineText( "满减优惠： " + NumberFormatUtils.getInstance().format(data.order_youhui));//添加每行文本
        }
        btPrintUtil.addCustomSplitLine(16);
        // The amount goes through NumberFormatUtils, so a null or empty amount prints as zero,
        // e.g. "￥0.00".
        btPrintUtil.addBoldContent("实付："+ NumberFormatUtils.getInstance().format( data.amount),true);
        if(!Utils.isEmpty(data.intro)){
            btPrintUtil.addBoldContent("备注："+data.intro,true);
        }
        btPrintUtil.addCustomSplitLine(16);
        // house is appended to addr with no separator, e.g. "Road 1" plus "Room 2" prints "Road
        // 1Room 2".
        if(TextUtils.isEmpty(data.house)){
            btPrintUtil.addBoldContent(data.addr,true);
        }else{
            btPrintUtil.addBoldContent(data.addr+data.house,true);
        }

        btPrintUtil.addBoldContent(data.contact,true);
        btPrintUtil.addBoldContent(data.mobile,true);

        // Trailing blank lines are queued before print() sends the whole receipt.
        btPrintUtil.addSeparate(3);
        btPrintUtil.print();
    }
}
