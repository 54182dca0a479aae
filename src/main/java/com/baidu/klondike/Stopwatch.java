package com.baidu.klondike;

/**
 * Accumulates elapsed play time.
 */
public class Stopwatch {
    private long elapsedMillis;
    private long lastTickMillis;

    public int getSeconds() {
        return (int) (elapsedMillis / 1000L);
    }

    /**
     * Adjust this stopwatch based on current time. Each tick adds at most
     * 500 ms.
     * 
     * @return true if the elapsed time crossed a whole-second boundary
     */
    public boolean advance(boolean running) {
    	long nowMillis = System.currentTimeMillis();
    	boolean cycled = false;
    	if (running) {
    		long period = nowMillis - lastTickMillis;
    		if (period > 0L) {
    			// Capping each tick at 500 ms keeps a long gap, such as a pause or a clock change,
    			// from adding more than half a second. The first tick after reset() measures from
    			// 0, so it adds just 500.
    			period = Math.min(period, 500);
    			elapsedMillis += period;
    			// getSeconds() changes when a whole second is crossed
    			if ((elapsedMillis / 1000L) > (elapsedMillis - period) / 1000L) {
                	cycled = true;
	    		}
    		}
    	}
        // Updated even while stopped, so the first running tick measures only from the previous
        // call.
        lastTickMillis = nowMillis;
        return cycled;
    }

    public void reset() {
        elapsedMillis = 0;
        lastTickMillis = 0;
    }

    public void fromProto(GameProto.Stopwatch value) {
    	elapsedMillis = value.getElapsedMillis();
    	lastTickMillis = value.getLastTickMillis();
    }

    public GameProto.Stopwatch toProto() {
    	GameProto.Stopwatch.Builder b = GameProto.Stopwatch.newBuilder();
    	b.setElapsedMillis(elapsedMillis);
    	b.setLastTickMillis(lastTickMillis);
    	return b.build();
    }
}
