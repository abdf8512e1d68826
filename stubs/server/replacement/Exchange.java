/*
 * Stand-in for the quote server's market data: part of the replacement server (stubs/server).
 * It holds the markets and instruments, moves their prices with a seeded random walk, records each
 * tick, and builds minute data and K-line bars of any period from those ticks.
 */
package replacement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public final class Exchange {
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    public static final class Tick {
        public final long time; // Unix seconds
        public final float price;
        public final long volume;
        public final int flag; // 1 = buy side, 2 = sell side

        Tick(long time, float price, long volume, int flag) {
            this.time = time;
            this.price = price;
            this.volume = volume;
            this.flag = flag;
        }
    }

    public static final class Market {
        public final String code, name;
        public final int type;
        public final List<Instrument> instruments = new ArrayList<>();

        Market(String code, String name, int type) {
            this.code = code;
            this.name = name;
            this.type = type;
        }
    }

    public static final class Instrument {
        public final Market market;
        public final String code, name;
        public final int decimals, unit;
        public final List<Tick> ticks = new ArrayList<>();
        public float prevClose, open, high, low, price;
        public long volume, hold;
        public double amount;

        Instrument(Market market, String code, String name, float price, int decimals, int unit) {
            this.market = market;
            this.code = code;
            this.name = name;
            this.price = price;
            this.decimals = decimals;
            this.unit = unit;
        }

        public synchronized float avgPrice() {
            return volume == 0 ? price : (float) (amount / volume / unit);
        }

        synchronized void trade(long time, float newPrice, long vol, int flag) {
            if (ticks.isEmpty() || dayOf(ticks.get(ticks.size() - 1).time) != dayOf(time)) {
                prevClose = ticks.isEmpty() ? newPrice : price;
                open = high = low = newPrice;
                volume = 0;
                amount = 0;
            }
            price = newPrice;
            high = Math.max(high, newPrice);
            low = Math.min(low, newPrice);
            volume += vol;
            amount += (double) vol * newPrice * unit;
            hold = Math.max(0, hold + (flag == 1 ? vol / 2 : -vol / 3));
            ticks.add(new Tick(time, newPrice, vol, flag));
        }

        public synchronized List<Tick> ticksSince(long from) {
            List<Tick> out = new ArrayList<>();
            for (int i = ticks.size() - 1; i >= 0 && ticks.get(i).time >= from; i--) out.add(0, ticks.get(i));
            return out;
        }

        /** Bars of the period ("0".."7": 1, 5, 15, 30, 60 minutes, day, week, month), oldest first. */
        public synchronized List<double[]> bars(String period, int max) {
            List<double[]> bars = new ArrayList<>(); // time, open, high, low, close, volume, amount
            long key = Long.MIN_VALUE;
            for (Tick t : ticks) {
                long k = barKey(period, t.time);
                if (k != key) {
                    bars.add(new double[] {0, t.price, t.price, t.price, t.price, 0, 0});
                    key = k;
                }
                double[] b = bars.get(bars.size() - 1);
                b[0] = k;
                b[2] = Math.max(b[2], t.price);
                b[3] = Math.min(b[3], t.price);
                b[4] = t.price;
                b[5] += t.volume;
                b[6] += t.volume * t.price * unit;
            }
            return bars.size() > max ? new ArrayList<>(bars.subList(bars.size() - max, bars.size())) : bars;
        }
    }

    public final Map<String, Market> markets = new LinkedHashMap<>();
    public final Map<String, Instrument> instruments = new LinkedHashMap<>();
    private final Random random;

    public Exchange(long seed, long now) {
        random = new Random(seed);
        Market sge = market("SGE", "上海黄金", 0);
        instrument(sge, "AUTD", "黄金T+D", 380.50f, 2, 1000);
        instrument(sge, "AGTD", "白银T+D", 4650f, 0, 1);
        instrument(sge, "MAUTD", "迷你黄金", 380.30f, 2, 100);
        Market pme = market("PME", "新华大宗", 20);
        instrument(pme, "AG", "现货白银", 4620f, 0, 1);
        instrument(pme, "PT", "现货铂金", 265.40f, 2, 1000);
        instrument(pme, "PD", "现货钯金", 198.60f, 2, 1000);
        Market oil = market("OIL", "原油", 1);
        instrument(oil, "OIL", "现货原油", 3520f, 0, 1);
        instrument(oil, "NGAS", "天然气", 21.35f, 2, 100);
        // history: a tick every 30 minutes for 400 days, then every minute for the last 2 days
        long start = now - 400L * 86400, dense = now - 2L * 86400;
        for (Instrument in : instruments.values()) {
            for (long t = start; t < now; t += t < dense ? 1800 : 60) step(in, t);
        }
    }

    private Market market(String code, String name, int type) {
        Market m = new Market(code, name, type);
        markets.put(code, m);
        return m;
    }

    private void instrument(Market m, String code, String name, float price, int decimals, int unit) {
        Instrument in = new Instrument(m, code, name, price, decimals, unit);
        m.instruments.add(in);
        instruments.put(code, in);
    }

    /** One random-walk trade of the instrument at the given time. */
    public void step(Instrument in, long time) {
        float tickSize = (float) Math.pow(10, -in.decimals);
        float move = Math.round(random.nextGaussian() * 3) * tickSize * Math.max(1, in.price / 1000 / tickSize / 2);
        float p = Math.max(tickSize, Math.round((in.price + move) / tickSize) * tickSize);
        in.trade(time, p, 1 + random.nextInt(50), random.nextBoolean() ? 1 : 2);
    }

    /** Moves every instrument once, at the given time. */
    public void stepAll(long time) {
        for (Instrument in : instruments.values()) step(in, time);
    }

    public List<Instrument> search(String keyword) {
        List<Instrument> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toUpperCase();
        if (k.isEmpty()) return out;
        for (Instrument in : instruments.values()) {
            if (in.code.toUpperCase().contains(k) || in.name.contains(keyword.trim())) out.add(in);
        }
        return out;
    }

    static long dayOf(long time) {
        return (time + ZONE.getRawOffset() / 1000) / 86400;
    }

    /** Minute of the day (0..1439) at UTC+8. */
    public static int minuteOf(long time) {
        return (int) ((time + ZONE.getRawOffset() / 1000) % 86400 / 60);
    }

    /** Start (Unix seconds) of the bar of the period that holds time. */
    static long barKey(String period, long time) {
        long local = time + ZONE.getRawOffset() / 1000;
        switch (period) {
            case "0": return time - local % 60;
            case "1": return time - local % 300;
            case "2": return time - local % 900;
            case "3": return time - local % 1800;
            case "4": return time - local % 3600;
            case "6": return time - local % 86400 - ((local / 86400 + 3) % 7) * 86400; // Monday
            case "7": {
                Calendar c = Calendar.getInstance(ZONE);
                c.setTimeInMillis(time * 1000);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                return c.getTimeInMillis() / 1000;
            }
            default: return time - local % 86400;
        }
    }
}
