/*
 * Loads JSON data that is shipped zipped in the app's assets and parses it with Gson into the
 * generic type described by a TypeToken. Each loader names one asset and one target type;
 * readZippedJson reads only the first zip entry, as one UTF-8 string.
 */
package com.zalletia.hobay.utils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.AddressBean;
import com.zalletia.hobay.data.source.CityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

/**
 * assets Json 数据加载工具类
 */
public class AssetJsonLoader {

    public static List<AddressBean> loadRegions() throws IOException {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose.
        return readZippedJson("region.json.zip", new TypeToken<List<AddressBean>>() {
        }.getType());
    }

    public static Map<String, List<CityBean>> loadAddressSort() throws IOException {
        return readZippedJson("addressSort.json.zip", new TypeToken<Map<String, List<CityBean>>>() {
        }.getType());
    }

    public static List<String> loadEmojis() throws IOException {
        return readZippedJson("Emoji.json.zip", new TypeToken<List<String>>() {
        }.getType());
    }

    public static <T> T readZippedJson(String fileName, Type classOfT) throws IOException {
        InputStream is = App.getInstance().getAssets().open(fileName);

        ZipInputStream zin = new ZipInputStream(is);
        // Moves the stream to the first entry; any later entries are never read.
        zin.getNextEntry();
        // "\\A" matches only at the start of input, so next() returns the whole entry as one
        // token; an empty entry makes next() throw NoSuchElementException.
        Scanner s = new Scanner(zin, "UTF-8").useDelimiter("\\A");
        String json = s.next();
        // Closing the Scanner also closes zin and the asset stream beneath it, so the closeQuietly
        // calls below act on streams that are already closed.
        s.close();

        Gson gson = new Gson();
        T result = gson.fromJson(json, classOfT);

        FileUtils.closeQuietly(zin);
        FileUtils.closeQuietly(is);

        return result;
    }
}
