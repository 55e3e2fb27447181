package io.evdezo.ujmtracker.batch;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One item waiting to be sent in a batch, with its cache row id, source, expiry and time stamp.
 */
public class Data {
    public enum DataCacheState {
        CSTATE_NOT_CACHED,
        CSTATE_CACHED
    }

    // Row ids for new items: they start at the creation time, so they stay apart from earlier runs' rows.
    private static final AtomicLong nextEventId = new AtomicLong(System.currentTimeMillis());

    public DataCacheState cacheState = DataCacheState.CSTATE_NOT_CACHED;
    private long eventId;
    private Object data;
    private String dataSource;
    private long expiry;
    private long timestamp;

    public Data() {
    }

    public Data(Object data, String dataSource, long expiry) {
        this.eventId = nextEventId.incrementAndGet();
        this.data = data;
        this.dataSource = dataSource;
        this.expiry = expiry;
        this.timestamp = System.currentTimeMillis();
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public long getExpiry() {
        return expiry;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCacheState(DataCacheState cacheState) {
        this.cacheState = cacheState;
    }
}
