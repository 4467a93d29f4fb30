/*
 * Robolectric tests for the storage helpers: Persistor in its default file mode and in
 * SharedPreferences mode, the PersisterString and PersisterSerializable file writers, three
 * preference wrappers and GsonHelper. Each test stores values, reads them back and compares by
 * equality, using Flight from FileCacheTest as the object type. File mode is confirmed by a file
 * named by the key's hashCode under the application's files directory. SharedPreferences mode is
 * confirmed by that file's absence.
 */
package mobi.ixtevan.moneta;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.moneta.FileCacheTest.Flight;
import mobi.ixtevan.moneta.helpers.PersistorType;
import mobi.ixtevan.moneta.sharedpreferenceshelper.GsonHelper;
import mobi.ixtevan.moneta.sharedpreferenceshelper.Prefs;
import mobi.ixtevan.moneta.sharedpreferenceshelper.SharedPreferenceHelper;
import mobi.ixtevan.moneta.sharedpreferenceshelper.SharedPreferenceProvider;
import mobi.ixtevan.persistance.PersisterSerializable;
import mobi.ixtevan.persistance.PersisterString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PersistenceTest {

	/**
	 * List.of is immutable and compared by element, so any list type read back with the same
	 * flights passes.
	 */
	static final List<Flight> FLIGHTS = List.of(new Flight("ME 202", 5), new Flight("ME 203", 6));

	Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void persistorStoresEachKindAsFilesAndDeletesAndClears() throws Exception {
		Persistor persistor = new Persistor();
		persistor.initialize(app);
		// Map.of gives an immutable map that is not a HashMap, so its content is copied into one.
		HashMap<String, Integer> gates = new HashMap<>(Map.of("ME 201", 4));
		persistor.putString("greeting", "hello");
		persistor.putObject("flight", new Flight("ME 201", 4));
		persistor.putList("flights", FLIGHTS);
		persistor.putHashMap("gates", gates);
		persistor.putBitmap("logo", Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888));

		assertEquals("hello", persistor.getString("greeting", "none"));
		assertEquals(new Flight("ME 201", 4), persistor.getObject("flight", Flight.class));
		assertEquals(FLIGHTS, persistor.getList("flights", new TypeToken<List<Flight>>() {}.getType()));
		assertEquals(gates, persistor.getHashMap("gates"));
		// The stored bitmap is decoded back from its file and must keep its width of 12.
		assertEquals(12, BitmapFactory.decodeFile(persistor.getBitmapFile("logo").getPath()).getWidth());
		// Files mode writes under getFilesDir, not the cache directory.
		assertTrue(new File(app.getFilesDir(), String.valueOf("greeting".hashCode())).exists());

		assertTrue(persistor.delete("greeting"));
		// A second delete of the same key reports false because nothing is left to remove.
		assertFalse(persistor.delete("greeting"));
		assertEquals("none", persistor.getString("greeting", "none"));
		persistor.clear();
		assertNull(persistor.getObject("flight", Flight.class));
		assertNull(persistor.getHashMap("gates"));
		// After clear, the bitmap file is expected to be gone as well.
		assertFalse(persistor.getBitmapFile("logo").exists());
	}

	@Test
	public void persistorOfTypeSharedPreferencesKeepsStringsThere() throws Exception {
		Persistor persistor = new Persistor();
		persistor.initialize(app, "secret");
		// The type is switched after initialize. The string then goes to preferences, so no file
		// with the hashed name should appear.
		persistor.setPersistorType(PersistorType.SharedPreferences);
		persistor.putString("greeting", "hello");

		assertEquals("hello", persistor.getString("greeting", "none"));
		assertFalse(new File(app.getFilesDir(), String.valueOf("greeting".hashCode())).exists());
	}

	@Test
	public void persistorOfTypeSharedPreferencesReadsObjectsListsAndDefaultsAfterInitializingAgain() throws Exception {
		Persistor persistor = new Persistor();
		persistor.initialize(app, "secret");
		persistor.setPersistorType(PersistorType.SharedPreferences);
		persistor.putObject("flight", new Flight("ME 201", 4));
		persistor.putList("flights", FLIGHTS);
		// Initializing again with the same name must still read back what was stored before.
		persistor.initialize(app, "secret");

		assertEquals(new Flight("ME 201", 4), persistor.getObject("flight", Flight.class));
		assertEquals(FLIGHTS, persistor.getList("flights", new TypeToken<List<Flight>>() {}.getType()));
		assertEquals("none", persistor.getString("absent", "none"));
	}

	@Test
	public void persistersWriteAndReadBack() {
		File file = new File(app.getFilesDir(), "persisted");
		// Both persisters write to the same file in turn, so the serialized map replaces the
		// string.
		assertTrue(PersisterString.get().write(file, "hello"));
		assertEquals("hello", PersisterString.get().read(file));
		assertTrue(PersisterSerializable.get().write(file, (Object) new HashMap<>(Map.of("a", 1))));
		// An immutable Map.of equals the HashMap read back because map equality compares entries
		// only.
		assertEquals(Map.of("a", 1), PersisterSerializable.get().read(file));
	}

	@Test
	public void persistersReportFailures() {
		// The parent folders do not exist, so every write must return false and every read null.
		File missing = new File(app.getFilesDir(), "no/such/file");
		assertFalse(PersisterString.get().write(missing, "hello"));
		assertNull(PersisterString.get().read(missing));
		assertFalse(PersisterSerializable.get().write(missing, 1));
		assertNull(PersisterSerializable.get().read(missing));
	}

	@Test
	public void sharedPreferenceHelperSavesAndReadsBackEachKind() {
		SharedPreferenceHelper helper = new SharedPreferenceHelper();
		helper.saveBoolean(app, "b", true);
		helper.saveInt(app, "i", 7);
		helper.saveLong(app, "l", 8);
		helper.saveString(app, "s", "text");
		helper.saveObject(app, "o", new Flight("ME 201", 4));
		helper.saveList(app, "list", FLIGHTS);

		assertTrue(helper.retrieveBoolean(app, "b", false));
		assertEquals(7, helper.retrieveInt(app, "i", 0));
		assertEquals(8L, helper.retrieveLong(app, "l", 0));
		assertEquals("text", helper.retrieveString(app, "s", null));
		assertEquals(new Flight("ME 201", 4), helper.retrieveObject(app, "o", Flight.class));
		assertEquals(FLIGHTS, helper.retrieveList(app, "list", new TypeToken<List<Flight>>() {}.getType()));
		// Keys never saved give null for both objects and lists.
		assertNull(helper.retrieveObject(app, "absent", Flight.class));
		assertNull(helper.retrieveList(app, "absent", List.class));
	}

	@Test
	public void prefsSavesAndReadsBackEachKind() {
		// Prefs is static and needs a context from init before any save or retrieve.
		Prefs.init(app);
		Prefs.saveBoolean("b", true);
		Prefs.saveInt("i", 7);
		Prefs.saveLong("l", 8);
		Prefs.saveString("s", "text");
		Prefs.saveObject("o", new Flight("ME 201", 4));
		Prefs.saveList("list", FLIGHTS);

		assertTrue(Prefs.retrieveBoolean("b", false));
		assertEquals(7, Prefs.retrieveInt("i", 0));
		assertEquals(8L, Prefs.retrieveLong("l", 0));
		assertEquals("text", Prefs.retrieveString("s", null));
		assertEquals(new Flight("ME 201", 4), Prefs.retrieveObject("o", Flight.class));
		assertEquals(FLIGHTS, Prefs.retrieveList("list", new TypeToken<List<Flight>>() {}.getType()));
	}

	@Test
	public void sharedPreferenceProviderSavesAndReadsBackEachKind() {
		SharedPreferenceProvider provider = new SharedPreferenceProvider();
		// A new provider reports no context until registerContext is called.
		assertFalse(provider.isContextRegistered());
		provider.registerContext(app);
		assertTrue(provider.isContextRegistered());
		provider.saveBoolean("b", true);
		provider.saveInt("i", 7);
		provider.saveString("s", "text");

		assertTrue(provider.retrieveBoolean("b", false));
		assertEquals(7, provider.retrieveInt("i", 0));
		assertEquals("text", provider.retrieveString("s", null));
		assertEquals("default", provider.retrieveString("absent", "default"));
	}

	@Test
	public void gsonHelperRoundTripsListsAndObjects() {
		GsonHelper gson = new GsonHelper();
		// listFromJSON takes no type, yet must give back a list equal to the strings written.
		assertEquals(List.of("a", "b"), gson.listFromJSON(gson.listToJSON(List.of("a", "b"))));
		assertEquals(new Flight("ME 201", 4), gson.objectFromJSON(gson.objectToJSON(new Flight("ME 201", 4)), Flight.class));
	}
}
