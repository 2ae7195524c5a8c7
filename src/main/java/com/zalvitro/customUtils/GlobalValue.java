/*
 * Holds every user-facing text of the app in one shared object, in either Indonesian or English.
 * The constructor fills all public fields by calling one of two language methods. The static
 * getInstance methods keep one instance in mInstance, building it on first use and replacing it
 * when a different language is requested. Callers read the public fields directly, so a reference
 * kept from before a language switch still shows the old language.
 */
package com.zalvitro.customUtils;

public class GlobalValue{
	/**
	 * When the language changes, this instance is replaced rather than updated in place, so
	 * callers need to fetch it again through getInstance after a switch.
	 */
	private static GlobalValue mInstance = null;
	
	/**
	 * All fields are plain public strings with no defaults, and both language methods set each of
	 * them. A new field has to be assigned in both setIndonesiaLanguage and setEnglishLanguage, or
	 * it stays null for one language.
	 */
	public String HEADER_IMAGE,RECORD_IMAGE,DEFAULT_TITLE,DEFAULT_DESCRIPTION,
				NEH_TITLE,NEH_DESCRIPTION,NEH_SOLUTION_TITLE,NEH_SOLUTION_DESCRIPTION,
				OWH_TITLE,OWH_DESCRIPTION,OWH_SOLUTION_TITLE,OWH_SOLUTION_DESCRIPTION,
				EH_TITLE,EH_DESCRIPTION,EH_SOLUTION_TITLE,EH_SOLUTION_DESCRIPTION,
				EAIRH_TITLE,EAIRH_DESCRIPTION,EAIRH_SOLUTION_TITLE,EAIRH_SOLUTION_DESCRIPTION,
				HEH_TITLE,HEH_DESCRIPTION,HEH_SOLUTION_TITLE,HEH_SOLUTION_DESCRIPTION,
				EXIT_TITLE,EXIT_DESCRIPTION,EXIT_NEGATIVE_BUTTON,EXIT_POSITIVE_BUTTON,
				LOADING_TITLE_TEXT,LOADING_BODY_TEXT,
				PERMISSION_TITLE,PERMISSION_MESSAGE,PERMISSION_CANCEL_BUTTON,PERMISSION_OK_BUTTON,PERMISSION_FAILED_TEXT,
				CURRENT_LANGUAGE;
	/**
	 * Returns the existing instance whatever its language, and builds one only when none exists
	 * yet, then in Indonesian. So after getInstance("en"), this call still returns the English
	 * set.
	 */
	public static GlobalValue getInstance(){
		if(null == mInstance) mInstance = new GlobalValue("id");  
		return mInstance;
	}
	/**
	 * Reuses the instance only when its CURRENT_LANGUAGE equals lang; otherwise it builds a new
	 * one. Any lang other than "id" yields the English set with CURRENT_LANGUAGE "en", so a value
	 * such as "fr" never matches and builds a new instance on every call.
	 */
	public static GlobalValue getInstance(String lang) {
		if(null == mInstance) mInstance = new GlobalValue(lang);  
		else if(!mInstance.CURRENT_LANGUAGE.equals(lang)) mInstance = new GlobalValue(lang);
		return mInstance;
	}
	/**
	 * Only the exact string "id" selects Indonesian; anything else, "ID" included, gets English.
	 * lang must not be null, because equals is called on it.
	 */
	public 	GlobalValue (String lang){
		if(lang.equals("id")) setIndonesiaLanguage();
		else setEnglishLanguage();
	}
	/**
	 * Overwrites every field with Indonesian text, so calling it on an existing instance switches
	 * that instance's language in place.
	 */
	public void setIndonesiaLanguage(){
		// HEADER_IMAGE and RECORD_IMAGE hold names as strings, not images, and the name differs
		// per language.
		HEADER_IMAGE = "judul_indo";
		RECORD_IMAGE = "btn_rekam";
		DEFAULT_TITLE = "Fungsi Aplikasi";
		DEFAULT_DESCRIPTION = "Aplikasi Prilerel ini digunakan untuk menerjemahkan tangis bayi usia 0-3 bulan. "
				+ "Terdapat lima bahasa bayi versi DBL yaitu:  neh berarti lapar, owh berarti lelah "
				+ " yang mengindikasikan bayi sudah mulai mengantuk, "
				+ "eh berarti ingin bersendawa, eairh berarti masuk angin (perut kembung), "
				+ "dan heh berarti tidak nyaman (bisa karena popoknya basah, udara terlalu panas atau dingin, atau hal lainnya)";
		NEH_TITLE = "Neh";
		NEH_DESCRIPTION = "Bayi merasa lapar";
		NEH_SOLUTION_TITLE = "\"Neh\"";
		// Solution descriptions hold one item per line, separated by "\n". A line starting with
		// "~" is one that Solution's onCreate draws as a bullet after dropping the "~". Here a
		// plain lead line comes first, followed by bulleted tips.
		NEH_SOLUTION_DESCRIPTION = "Menyusui bayi anda atau memberi makan\n"
				+"~Tidak mengganggu waktu makan bayi anda\n"
				+"~Tidak mencoba membuat bayi anda bersendawa ketika sedang di tengah kegiatan makan atau menyusu\n"
				+"~Membiarkan bayi anda makan atau menyusu sesuai keinginan bayi, kecuali mereka mengatakan \"Eh\" di tengah-tengah proses menyusui/makan";
		
		OWH_TITLE = "Owh";
		OWH_DESCRIPTION = "Bayi merasa lelah yang mengindikasikan bayi sudah mulai mengantuk";
		OWH_SOLUTION_TITLE = "\"Owh\"";
		OWH_SOLUTION_DESCRIPTION = "Membantu bayi agar tertidur lelap\n"
				+"~Jika bayi anda masuk angin, anda dianjurkan memposisikan bayi anda agar tidur dengan posisi dengan benar\n"
				+"~Pastikan bayi anda telah bersendawa, sehingga bayi anda akan tertidur lebih mudah\n"
				+"~Tidak ada cara yang lebih baik dari menimang bayi anda hingga tertidur, saat itu adalah waktu terbaik dalam proses membentuk sebuah ikatan batin.";
		
		EH_TITLE = "Eh";
		EH_DESCRIPTION = "Bayi ingin bersendawa";
		EH_SOLUTION_TITLE = "\"Eh\"";
		EH_SOLUTION_DESCRIPTION = "Sendawakan bayi anda\n"
				+"~Anda mungkin menemukan bayi anda ingin disendawakan di sepanjang hari, tidak hanya setelah diberi makan\n"
				+"~Jika bayi anda mengatakan kata \"eh\" sebelum waktu makan, pertama-tama anda harus mebuat bayi anda bersendawa. Jangan memberi makan ketika bayi anda ingin bersendawa\n"
				+"~Jika anda mendengar suara sendawa yang keras, bukan berarti udara yang ada di dalam tubuh bayi keluar, anda akan tahu ketika bayi anda berhenti mengatakan \"eh\"\n"
				+"~Ketika bayi anda tertidur lalu anda mendengar kata \"eh\" cobalah untuk membuat bayi anda bersendawa terlebih dahulu, kemudian tidurkan kembali untuk menyelesaikan tidurnya\n"
				+"~Ketika anda akan membalut bayi yang sedang masuk angin, lebih baik membalut mereka di sekitar perut dengan erat, bila memungkinkan kaki dan tangan mereka dapat bergerak bebas."
				+ "";
		
		EAIRH_TITLE = "Eairh";
		EAIRH_DESCRIPTION = "Bayi sedang masuk angin (perut kembung)";
		EAIRH_SOLUTION_TITLE = "\"Eairh\"";
		// This text has no plain lead line: it starts with "~", so every line renders as a bullet.
		// The first bullet is joined from three literals and ends only at the first "\n".
		EAIRH_SOLUTION_DESCRIPTION = "~Menggunakan pijatan untuk mengeluarkan angin dari perut bayi. "
				+"Salah satu tekniknya adalah dengan cara duduk kemudian menyilangkan kaki anda, "
				+"kemudian posisikan bayi anda di atas paha. Dengan adanya tekanan dari lutut anda, akan membuat angin keluar dari perut bayi.\n"
				+"~Metode lainnya adalah dengan cara meletakkan bayi anda di atas bahu anda, pegang erat-erat tubuh bayi anda lalu cobalah untuk berjalan-jalan kecil dengan memegang bayi anda menggunakan lengan anda.\n"
				+"~Menempatkan bayi anda secara telungkup, sambil menggosok punggung bayi anda\n"
				+"~Metode selanjutnya adalah memijat perut bayi anda untuk membantu mengeluarkan angin yang ada di perut bayi anda\n"
				+"~Sendawakan bayi anda ketika mereka mengatakan \"eh\" untuk mencegah angin masuk lebih rendah ke dalam tubuh\n"
				+"~Jangan pernah mencoba menidurkan bayi anda ketika mereka mengatakan \"eh\"";
		
		HEH_TITLE = "Heh";
		HEH_DESCRIPTION = "Bayi merasa tidak nyaman (bisa karena popoknya basah, udara terlalu panas atau dingin, atau hal lainnya)";
		HEH_SOLUTION_TITLE = "\"Heh\"";
		// The third line has a space after "~". That space survives the stripping of "~" and
		// becomes the first character of the bullet text.
		HEH_SOLUTION_DESCRIPTION = "~Jika bayi merasa terlalu panas, anda dapat melepaskan baju atau selimut dari bayi tersebut, jika bayi merasa terlalu dingin anda dapat menambahkan baju atau selimut\n"
				+"~Jika popok basah, anda dapat menggantinya\n"
				+"~ Cobalah untuk menghampiri bayi anda untuk sekedar mengubah posisi bayi anda";
		
		EXIT_TITLE = "Prilerel";
		// The newlines at both ends are part of the string, so any view showing it gets an empty
		// line above and below the question.
		EXIT_DESCRIPTION = "\nApakah anda yakin akan keluar dari aplikasi ini?\n";
		EXIT_POSITIVE_BUTTON = "Ya";
		EXIT_NEGATIVE_BUTTON = "Tidak";
		
		// Must stay "id" so that getInstance("id") recognises this instance and reuses it instead
		// of rebuilding it.
		CURRENT_LANGUAGE = "id";
		
		LOADING_TITLE_TEXT = "Mohon Menunggu...";
		LOADING_BODY_TEXT = "Proses Identifikasi ...";
		
		PERMISSION_TITLE = "Hak Akses Aplikasi";
		PERMISSION_MESSAGE = "Prilerel membutuhkan akses untuk melakukan Record Audio dan Write Extenal Storage";
		PERMISSION_CANCEL_BUTTON = "Batal";
		PERMISSION_OK_BUTTON = "Izinkan";
		PERMISSION_FAILED_TEXT = "Prilerel gagal mendapatkan izin";
	}
	/**
	 * English counterpart of setIndonesiaLanguage. Both must assign the same set of fields so the
	 * instance is complete in either language.
	 */
	public void setEnglishLanguage(){
		HEADER_IMAGE = "judul_eng";
		RECORD_IMAGE = "btn_record";
		DEFAULT_TITLE = "What This App For?";
		DEFAULT_DESCRIPTION = "This \"Prilerel\" application is used to translate (identify) an infant (0-3 months old) cries, to make parents understand their baby better. "
				+"There are five languages of the DBL version that can be recognized by this application, such as: neh means hunger, "
				+"owh means tiredness, eh means belch, eairh means bloat, heh means inconvenience (could be due to a wet diaper, too hot or cold air, or anything else)";
		NEH_TITLE = "Neh";
		NEH_DESCRIPTION = "Means hunger";
		NEH_SOLUTION_TITLE = "\"Neh\"";
		// Same line format as the Indonesian version: a plain lead line, then tips marked with
		// "~".
		NEH_SOLUTION_DESCRIPTION = "Feed your baby\n"
				+"~Don’t interrupt your baby’s feeding time\n"
				+"~Don’t try to burp them while she/ he is in the middle of the feeding activities\n"
				+"~Leave them feed to the full duration they are willing to, unless they’re saying the other word like \"Eh\" in the middle of the feeding process";
		
		OWH_TITLE = "Owh";
		OWH_DESCRIPTION = "Means tiredness";
		OWH_SOLUTION_TITLE = "\"Owh\"";
		OWH_SOLUTION_DESCRIPTION = "Help your baby fall asleep\n"
				+"~If your baby is particularly windy, they are probably prefer to go sleep in upright position\n"
				+"~Make sure your baby has been burped, so your baby can fall asleep much more easily\n"
				+"~Nothing better than rocking your baby to sleep, it’s a wonderful time to help with the bonding process";
		
		EH_TITLE = "Eh";
		EH_DESCRIPTION = "Means belch";
		EH_SOLUTION_TITLE = "\"Eh\"";
		// Items can span several joined literals, and only an explicit "\n" starts a new line, so
		// the literal beginning "don’t feed" continues the second bullet.
		EH_SOLUTION_DESCRIPTION = "Burp your baby\n"
				+"~You’ll may find that your baby is need to be burped throughout the day, not only after feed\n"
				+"~If your baby says the word \"Eh\" before feed, you definitely need to burp your baby first, "
				+"don’t feed the baby who needs to be burped\n"
				+"~Just because you hear a loud burp, doesn’t means that the air bubbles has been removed, you will know that when your baby stop saying the word \"Eh\"\n"
				+"~If your baby is sleeping when you hear the word \"Eh\", try to burping them first and then putting them back to sleep to finish their nap\n"
				+"~When you wrapped a child with a windy problem, best to wrapped them tightly around their tummy, "
				+"but free their legs and one arm so they can movethem when necessary. ";
		
		EAIRH_TITLE = "Eairh";
		EAIRH_DESCRIPTION = "Means bloat";
		EAIRH_SOLUTION_TITLE = "\"Eairh\"";
		// Like its Indonesian counterpart, this text opens directly with a bullet, and each of its
		// six items begins with "~".
		EAIRH_SOLUTION_DESCRIPTION = "~Use massage and lower wind holds, the one of settling technique is cross your legs, place your baby’s stomach into your thigh and rock, "
				+"try to apply pressure with your knee on your baby’s lower stomach\n"
				+"~The other method is put your baby on your shoulder, hold on tight or try to walk around with your baby over your arm\n"
				+"~Put your baby on their stomach and rub their back is also helping\n"
				+"~Massaging your baby’s stomach helps to move air bubbles\n"
				+"~Always burp your baby when they says the word \"Eh\" to prevent the air bubbles go lower\n"
				+"~Don’t ever put your baby to sleep when they are saying the word \"Eairh\"";
		
		HEH_TITLE = "Heh";
		HEH_DESCRIPTION = "Means inconvenience (could be due to a wet diaper, too hot or cold air, or anything else)";
		HEH_SOLUTION_TITLE = "\"Heh\"";
		HEH_SOLUTION_DESCRIPTION = "~If the baby feels too hot, you can remove some clothes or his bedding, if it’s too cold you may need to add them\n"
				+"~If wet, change the diaper\n"
				+"~Try to pick your baby up and change their position";
		
		EXIT_TITLE = "Prilerel";
		EXIT_DESCRIPTION = "\nDo you want to exit this application?\n";
		EXIT_POSITIVE_BUTTON = "Yes";
		EXIT_NEGATIVE_BUTTON = "No";
		
		// Must stay "en" so a later getInstance("en") reuses this instance rather than rebuilding
		// it.
		CURRENT_LANGUAGE = "en";
		
		LOADING_TITLE_TEXT = "Please Wait ...";
		LOADING_BODY_TEXT = "Identification Process ...";
		
		PERMISSION_TITLE = "Permissions Required";
		PERMISSION_MESSAGE = "Prilerel needs Record Audio and Write Extenal Storage permissions";
		PERMISSION_CANCEL_BUTTON = "Cancel";
		PERMISSION_OK_BUTTON = "Grant";
		PERMISSION_FAILED_TEXT = "Prilerel unable to get Permissions";
	}
}
