// Stand-in for the AMap SDK (com.amap.api.maps.offlinemap.OfflineMapManager). It offers the
// provinces and cities of OfflineCityTable. "Downloading" a city writes its map file,
// <files dir>/offlinemap/<code>.dat, in STEPS steps on one background thread (one city at a time,
// the others WAITING): the bytes go to <code>.dat.part, which is moved to <code>.dat when complete
// (the UNZIP step). Each state change and each step's percent reaches the listener on the main
// thread. pause/stop/pauseByName halt loading and waiting cities, keeping the partial file, and a
// new downloadByCityName resumes from it; remove deletes the files and reports through onRemove.
// The states start from the files found on disk, so the lists outlive the manager.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OfflineMapManager {

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String cityName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }

    static final int STEPS = 10;
    static final long STEP_MILLIS = 50;

    private final File dir;
    private final OfflineMapDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<String> provinceNames = new ArrayList<String>();
    private final List<List<OfflineMapCity>> provinceCities = new ArrayList<List<OfflineMapCity>>();
    private final Map<String, OfflineMapCity> cities = new LinkedHashMap<String, OfflineMapCity>();
    private volatile boolean destroyed;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.dir = new File(context.getFilesDir(), "offlinemap");
        this.listener = listener;
        for (Object[] row : OfflineCityTable.PROVINCES) {
            List<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
            for (Object[] c : (Object[][]) row[1]) {
                OfflineMapCity city = new OfflineMapCity((String) c[0], (String) c[1], (Long) c[2]);
                readState(city);
                cities.put(city.getCity(), city);
                list.add(city);
            }
            provinceNames.add((String) row[0]);
            provinceCities.add(list);
        }
    }

    /**
     * The list is ready when the manager is built; its check is reported, as the SDK reports the
     * end of its own, through onVerifyComplete on the main thread after the caller's step.
     */
    public void setOnOfflineLoadedListener(final OfflineLoadedListener loadedListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && loadedListener != null) {
                    loadedListener.onVerifyComplete();
                }
            }
        });
    }

    /** A new list of new province objects holding the manager's live city objects. */
    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        ArrayList<OfflineMapProvince> result = new ArrayList<OfflineMapProvince>();
        for (int i = 0; i < provinceNames.size(); i++) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(provinceNames.get(i));
            province.setCityList(new ArrayList<OfflineMapCity>(provinceCities.get(i)));
            result.add(province);
        }
        return result;
    }

    public OfflineMapCity getItemByCityName(String cityName) {
        return cities.get(cityName);
    }

    /** Cities started but not finished: waiting, loading, unzipping, paused or failed. */
    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        ArrayList<OfflineMapCity> result = new ArrayList<OfflineMapCity>();
        for (OfflineMapCity city : cities.values()) {
            int state = city.getState();
            if (state != OfflineMapStatus.NONE && state != OfflineMapStatus.SUCCESS) {
                result.add(city);
            }
        }
        return result;
    }

    /** Cities whose map file is complete on disk. */
    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> result = new ArrayList<OfflineMapCity>();
        for (OfflineMapCity city : cities.values()) {
            if (city.getState() == OfflineMapStatus.SUCCESS) {
                result.add(city);
            }
        }
        return result;
    }

    /** Queues the city's download; a city already queued, loading or complete is left as it is. */
    public void downloadByCityName(String cityName) throws AMapException {
        if (destroyed) {
            throw new AMapException("offline map manager is destroyed");
        }
        final OfflineMapCity city = cities.get(cityName);
        if (city == null) {
            throw new AMapException("no offline map for " + cityName);
        }
        synchronized (this) {
            int state = city.getState();
            if (state == OfflineMapStatus.WAITING || state == OfflineMapStatus.LOADING
                    || state == OfflineMapStatus.UNZIP || state == OfflineMapStatus.SUCCESS) {
                return;
            }
            city.setState(OfflineMapStatus.WAITING, city.getCompleteCode());
        }
        report(OfflineMapStatus.WAITING, city);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                load(city);
            }
        });
    }

    /** Pauses every loading and waiting city. */
    public void pause() {
        for (OfflineMapCity city : cities.values()) {
            pauseCity(city);
        }
    }

    public void pauseByName(String cityName) {
        OfflineMapCity city = cities.get(cityName);
        if (city != null) {
            pauseCity(city);
        }
    }

    /** Halts all downloads like pause(); the partial files stay for a later resume. */
    public void stop() {
        pause();
    }

    /** Deletes the city's complete or partial file (cancelling its download) and reports onRemove. */
    public void remove(final String cityName) {
        OfflineMapCity city = cities.get(cityName);
        final boolean success;
        final String describe;
        if (city == null) {
            success = false;
            describe = "no offline map for this city";
        } else {
            synchronized (this) {
                File done = doneFile(city);
                File part = partFile(city);
                int state = city.getState();
                boolean had = state != OfflineMapStatus.NONE || done.exists() || part.exists();
                boolean deleted = (!done.exists() || done.delete()) & (!part.exists() || part.delete());
                if (!had) {
                    success = false;
                    describe = "not downloaded";
                } else if (!deleted) {
                    success = false;
                    describe = "the map file could not be deleted";
                } else {
                    city.setState(OfflineMapStatus.NONE, 0);
                    success = true;
                    describe = "removed";
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onRemove(success, cityName, describe);
                }
            }
        });
    }

    /** Stops the download thread and all callbacks; partial files stay on disk. */
    public void destroy() {
        synchronized (this) {
            destroyed = true;
            for (OfflineMapCity city : cities.values()) {
                int state = city.getState();
                if (state == OfflineMapStatus.LOADING || state == OfflineMapStatus.WAITING) {
                    city.setState(OfflineMapStatus.PAUSE, city.getCompleteCode());
                }
            }
        }
        worker.shutdownNow();
    }

    private void pauseCity(OfflineMapCity city) {
        synchronized (this) {
            int state = city.getState();
            if (state != OfflineMapStatus.LOADING && state != OfflineMapStatus.WAITING) {
                return;
            }
            city.setState(OfflineMapStatus.PAUSE, city.getCompleteCode());
        }
        report(OfflineMapStatus.PAUSE, city);
    }

    /** Runs on the download thread. Returns early once the city is no longer LOADING. */
    private void load(OfflineMapCity city) {
        synchronized (this) {
            if (destroyed || city.getState() != OfflineMapStatus.WAITING) {
                return;
            }
            city.setState(OfflineMapStatus.LOADING, city.getCompleteCode());
        }
        File part = partFile(city);
        long size = city.getSize();
        long step = (size + STEPS - 1) / STEPS;
        byte[] line = (city.getCode() + " " + city.getCity() + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(part, true);
            try {
                long written = part.length();
                while (written < size) {
                    int n = (int) Math.min(step, size - written);
                    byte[] chunk = new byte[n];
                    for (int i = 0; i < n; i++) {
                        chunk[i] = line[(int) ((written + i) % line.length)];
                    }
                    out.write(chunk);
                    out.flush();
                    written += n;
                    synchronized (this) {
                        if (city.getState() != OfflineMapStatus.LOADING) {
                            return;
                        }
                        city.setState(OfflineMapStatus.LOADING, (int) (written * 100 / size));
                    }
                    report(OfflineMapStatus.LOADING, city);
                    Thread.sleep(STEP_MILLIS);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            synchronized (this) {
                if (city.getState() != OfflineMapStatus.LOADING) {
                    return;
                }
                city.setState(OfflineMapStatus.EXCEPTION_SDCARD, city.getCompleteCode());
            }
            report(OfflineMapStatus.EXCEPTION_SDCARD, city);
            return;
        } catch (InterruptedException e) {
            return;
        }
        synchronized (this) {
            if (city.getState() != OfflineMapStatus.LOADING) {
                return;
            }
            city.setState(OfflineMapStatus.UNZIP, 100);
        }
        report(OfflineMapStatus.UNZIP, city);
        int result;
        synchronized (this) {
            if (city.getState() != OfflineMapStatus.UNZIP) {
                return;
            }
            result = part.renameTo(doneFile(city)) ? OfflineMapStatus.SUCCESS : OfflineMapStatus.ERROR;
            city.setState(result, 100);
        }
        report(result, city);
    }

    private void report(final int status, OfflineMapCity city) {
        final int completeCode = city.getCompleteCode();
        final String name = city.getCity();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onDownload(status, completeCode, name);
                }
            }
        });
    }

    private void readState(OfflineMapCity city) {
        File part = partFile(city);
        if (doneFile(city).isFile()) {
            city.setState(OfflineMapStatus.SUCCESS, 100);
        } else if (part.isFile()) {
            city.setState(OfflineMapStatus.PAUSE, (int) Math.min(100, part.length() * 100 / city.getSize()));
        } else {
            city.setState(OfflineMapStatus.NONE, 0);
        }
    }

    private File doneFile(OfflineMapCity city) {
        return new File(dir, city.getCode() + ".dat");
    }

    private File partFile(OfflineMapCity city) {
        return new File(dir, city.getCode() + ".dat.part");
    }
}
