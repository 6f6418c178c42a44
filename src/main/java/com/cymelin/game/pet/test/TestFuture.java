/*
 * Submits twenty Callables that each sleep a random 0 to 9 seconds to a thread pool. It then polls
 * their Futures from a separate thread and prints each result once as it completes. main runs
 * startRun before result, since the polling thread reads futureList. It calls shutdown at once,
 * which still lets already submitted tasks finish.
 */
package com.cymelin.game.pet.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TestFuture {

	private ExecutorService excutor = Executors.newFixedThreadPool(100);
	private ArrayList<Future<String>> futureList = new ArrayList<Future<String>>();

	public void startRun() {
		Random rand = new Random();
		for(int i = 0; i < 20; i++) {
			RunRandom runRandom = new RunRandom(i, rand.nextInt(10));
			futureList.add(excutor.submit(runRandom));
		}
	}

	public void result() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("start to output result:");
				// Holds the futures already printed, so each result appears once; the loop ends
				// when the set holds every future.
				Set<Future> sets = new HashSet<Future>();
				try {
					outer:
					while(true) {
						for(Future<String> future : futureList) {
							if(!sets.contains(future) && future.isDone() && !future.isCancelled()) {
								// get does not block here because isDone was checked first.
								System.out.println("Future:" + future + ",Result:" + future.get());
								sets.add(future);
							}
							else {
								// Sleeps 100 ms for each skipped future, whether unfinished or
								// already printed, so one full pass can take up to two seconds.
								Thread.sleep(100);
							}
							if(sets.size() >= futureList.size()) {
								break outer;
							}
						}
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
				System.out.println("finish to output result.");
			}
		});
		thread.start();
	}

	public static void main(String[] args) {
		TestFuture testFuture = new TestFuture();
		testFuture.startRun();
		testFuture.result();
		testFuture.excutor.shutdown();
	}

	class RunRandom implements Callable<String> {
		private int id;
		private int rand;

		private RunRandom(int id, int rand) {
			this.id = id;
			this.rand = rand;
		}

		@Override
		public String call() throws Exception {
			Thread.sleep(rand * 1000);
			return "Thread " + id + " : " + rand;
		}
	}
}
