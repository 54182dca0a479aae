package com.baidu.klondike;

public class Shuffler {

    private int seed;
    private int state;
    private final Deck deck;
    private final int[] order;
    
    public Shuffler() {
        deck = new Deck();
        order = new int[52];
    }

	public int getState() {
		return state;
	}

    public void setSeed(int seed) {
        // Clear the sign bit
        this.seed = seed & 0x7fffffff;
        state = this.seed;
    }

    public Deck shuffleDeck() {
    	// Records the seed this shuffle starts from, which getState() reports. The generator
    	// itself advances seed.
    	state = seed;
    	shuffle();
    	Deck deck = this.deck;
    	// The same Deck instance is returned on every call, and the next shuffle overwrites it.
    	deck.setCards(order);
    	return deck;
    }

    private void shuffle() {
        int i;
        int order[] = this.order;
        // Fill in cards in order
        for(i = 0; i < 52; i++){
           order[i] = i;
        }
        
        for (i = 52 - 1; i > 0; i--){
            // Choose a card from positions 0..i to be in position i
            int k = nextRandom() % (i + 1);
            
            // Swap order[i] and order[k]
            int j = order[i];
            order[i] = order[k];
            order[k] = j;
        }

        // Reverse the order
        for (int left = 0, right = 52 - 1; left < right; left++, right--) {
        	int swap = order[left];
        	order[left] = order[right];
        	order[right] = swap;
        }
    }

    // Linear congruential generator with the MSVC rand() constants.
    private int nextRandom() {
    	seed = (214013 * seed + 2531011) & 0x7fffffff;
        // Bits 16-30 give a value in 0..32767.
        return seed >> 16;
    }
  
}
