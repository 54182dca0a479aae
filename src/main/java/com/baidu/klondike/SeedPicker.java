/*
 * Chooses deal seeds from three asset files. seeds.dat and easy.dat are bit sieves, where a set
 * bit marks a usable seed. daily.dat is a table of 32-bit little-endian seeds indexed by day
 * count.
 */
package com.baidu.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Random;

public class SeedPicker {
    private byte[] seeds;
    private byte[] easySeeds;
    private byte[] dailySeeds;
    private Random random = new Random();

    public void loadSeeds() {
        seeds = readAsset("seeds.dat");
        easySeeds = readAsset("easy.dat");
        dailySeeds = readAsset("daily.dat");
    }

    private byte[] readAsset(String file) {
        FileHandle seedFile = Gdx.e.b(file);
        int len = (int) seedFile.c();
        // An empty or unreadable length counts as a missing file and stops seed loading.
        if (len <= 0) {
            throw new RuntimeException("\"" + file + "\" not found");
        }

        byte[] data = new byte[len];
        seedFile.a(data, 0, len);
        return data;
    }

    public int randomSeed() {
        return pickSetBit(seeds);
    }

    public int randomEasySeed() {
        return pickSetBit(easySeeds);
    }

    private int pickSetBit(byte[] sieve) {
        int max = sieve.length * 8 - 1;
        int seed;
        while (true) {
            // Draws until it hits a set bit. Example: seed 13 gives byte 1, bit 5, mask 0x20. A
            // sieve with no set bits loops forever.
            seed = random.nextInt(max);
            int byteIndex = seed >> 3;
            int bitIndex = seed & 7;
            if ((sieve[byteIndex] & (1 << bitIndex)) != 0) {
                break;
            }
        }
        return seed;
    }

    public int dailySeedIndex(int year, int month, int day) {
        int days = DatePrefs.daysSince2016(year, month, day);
        return readDailyEntry(days);
    }

    public int readDailyEntry(int days) {
        /* The little-endian format of the "daily.dat" file:
         *   byte[x*4 + 0] = daily_seed[x] & 0xff;
         *   byte[x*4 + 1] = (daily_seed[x] >> 8) & 0xff;
         *   byte[x*4 + 2] = (daily_seed[x] >> 16) & 0xff;
         *   byte[x*4 + 3] = (daily_seed[x] >> 24) & 0xff;
         */
        int base = days << 2;
        // Example: days 3 reads bytes 12 to 15; bytes 0x01, 0x02, 0x00, 0x00 give 0x0201 = 513.
        return (dailySeeds[base] & 0xff) |
                ((dailySeeds[base + 1] & 0xff) << 8) |
                ((dailySeeds[base + 2] & 0xff) << 16) |
                ((dailySeeds[base + 3] & 0xff) << 24);
    }
}
