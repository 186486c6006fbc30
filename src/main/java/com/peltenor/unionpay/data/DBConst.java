/*
 * Holds the names used for the local SQLite store: the file name and schema version, plus nested
 * constant sets naming the columns of an address table and a product table. Each set pairs
 * column-name strings with int positions meant for reading cursor columns by index.
 */
package com.peltenor.unionpay.data;

/**
 * @Desc: Function:数据库常量
 */
public class DBConst {
    public static final String DB_NAME = "uenpay.db";
    public static final int DB_VERSION = 1;

    public interface mall_address_tb {
        String table = "mall_address";
        // id
        String address_view_id = "address_view_id";
        // 收货人
        String user_name = "user_name";
        // 收货人地址
        String detail_address = "detail_address";
        // 收货人电话
        String user_phone = "user_phone";

        int index_address_view_id = 0;
        int index_user_name = 1;
        int index_detail_address = 2;
        int index_user_phone = 3;
    }

    /**
     * Function:商品数据库模型
     */
    public interface product_tb {
        String table = "mirco_product";
        String product_view_id = "product_view_id";
        // 商品名字
        String product_name = "product_name";
        // 商品价格
        String product_price = "product_price";
        // 商品详情
        String product_type = "product_type";
        // 商品默认图片
        String product_img = "product_img";
        // 商品在线图片
        String product_img_url = "product_img_url";


        int index_product_view_id = 0;
        int index_product_name = 1;
        /**
         * index_product_type is 2 and index_product_price is 3, so these positions do not follow
         * the order in which the column names are declared.
         */
        int index_product_price = 3;
        int index_product_type = 2;
        int index_product_img = 4;
        int index_product_img_url = 5;

    }
}
