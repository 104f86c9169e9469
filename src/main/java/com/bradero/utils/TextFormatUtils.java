/*
 * Holds static text helpers plus fixed lookup tables. Three case-insensitive word sets and a
 * case-insensitive map from abbreviation to phrase are filled once in static initializers and
 * exposed only as unmodifiable views. The string helpers share one zero-width regex that matches
 * the position just after the last character of each word. splitWords splits on it and strips
 * punctuation, while truncateWords counts its matches to find where to cut. capitalize does the
 * per-word case change that capitalizeWord and toTitleCase build on, and toTitleCase reassembles
 * its pieces with join.
 */
package com.bradero.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for formatting text.
 */
public class TextFormatUtils {

    /**
     * Pattern which matches word boundaries.
     */
    private static final Pattern WORD_BOUNDARY_PATTERN = Pattern.compile("(?<=\\w)\\b");

    /**
     * Lookups ignore case because the backing TreeSet orders with String.CASE_INSENSITIVE_ORDER,
     * so contains("HELLO") and contains("hello") both find "hello". Callers get a read-only view,
     * and add or remove on it throws UnsupportedOperationException.
     */
    public static final Set<String> ENGLISH_WORDS;
    static {
        // Under the case-insensitive comparator, entries that differ only in case count as one
        // element and addAll keeps the first spelling added, so "you" and "You", or "Where" and
        // "where", each collapse to a single entry. Multi-word entries such as "So So" are single
        // elements and match only that whole phrase.
        Set<String> words = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        words.addAll(Arrays.asList(
                "message",
                "original",
                "salad",
                "so", "be", "may", "as",
                "one", "two", "three", "four",
                "five", "six", "seven", "eight",
                "nine", "ten", "eleven", "twelve",
                "he", "she", "it", "them",
                "her", "his", "our", "we",
                "friend", "friends",
                "a", "mine", "you", "yours",
                "an", "is", "are", "that",
                "which", "where", "who", "hello",
                "test", "for", "English", "time",
                "Understand", "someone", "Where", "in",
                "Expressions", "thank", "missed", "is",
                "much", "it", "Nothing", "Please",
                "Does", "am", "The", "Night",
                "Something", "Have", "Do", "bathroom",
                "Two", "wonderful", "Say", "Asking",
                "Good", "visit", "sick", "Called",
                "I", "Thank", "ve", "go",
                "I", "name", "Five", "Bless",
                "if", "Four", "Sorry", "hi",
                "luck", "looking", "Is", "It",
                "Speak", "In", "hear", "Small",
                "John", "Wish", "Hold", "Him",
                "France", "Down", "one", "day",
                "bad", "left", "something", "Hurry",
                "Did", "country", "Christmas", "my",
                "Directions", "evening", "You", "meet",
                "on", "doctor", "fine", "greet",
                "giving", "Big", "So So", "learning",
                "HereThere", "been", "Happy", "very",
                "old", "Mean", "Yourself", "businessman",
                "morning", "Welcome", "Bad", "really",
                "live", "Write", "Here", "practice",
                "twenty", "clock", "me", "You",
                "Enjoy", "little", "See", "English",
                "and", "Now", "That", "Six",
                "john", "Friend", "Look", "American",
                "Her", "Miss", "phone", "help",
                "don", "love", "moment", "Sorry",
                "welcome", "pm", "Words", "thirty",
                "Evening", "as", "the", "have",
                "sneezing", "Mrs", "so", "Tomorrow",
                "ask", "translator", "be", "pharmacy",
                "Know", "No", "Me", "by",
                "Morning", "Excuse", "month", "turn",
                "will", "My", "year", "Give",
                "are", "Mr", "Help", "please",
                "Congratulations", "This", "Where", "Don",
                "from", "One", "work", "Just",
                "back", "this", "bye", "Say",
                "Introduce", "sweet", "Three", "Spain",
                "No", "Come", "Oh", "your",
                "Hey", "pass", "night", "Misunderstanding",
                "At", "need", "right", "here",
                "Nine", "Problem", "Again", "speak",
                "to", "What", "Seven", "Go", "meals",
                "Really", "straight", "birthday", "US",
                "Hi", "new", "years", "gato",
                "Yesterday", "you", "when", "Nice",
                "Solving", "Ten", "Slowly", "mistake",
                "Eight", "Today", "living", "And",
                "In", "Spain", "Yes", "It",
                "feel", "Do", "hungry", "lost",
                "up", "Can", "good", "later",
                "with", "Merry", "How", "Idea",
                "kind", "thirsty", "do", "dreams",
                "then", "thanks", "This", "to",
                "Someone", "Don't", "worry", "like"));
        // Only the unmodifiable wrapper is published, and the mutable set is held solely by this
        // local variable, so nothing can change the contents after class initialization.
        ENGLISH_WORDS = Collections.unmodifiableSet(words);
    }

    /**
     * Built the same way as ENGLISH_WORDS: case-insensitive lookups over a read-only view.
     */
    public static final Set<String> SPANISH_WORDS;
    static {
        Set<String> words = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        // Entries that repeat, whether exactly or differing only in case, are dropped on
        // insertion, and an entry holding a space matches only as that whole phrase.
        words.addAll(Arrays.asList(
                "a", "me", "gusta",
                "Vivo", "Un", "felicidades",
                "Conmigo", "Ma\ufffdana", "Saludos",
                "Decir", "Hambre", "Se\ufffdora", "Dale",
                "Tanto", "Derecha", "Encanta", "Puede",
                "S\ufffd", "Qu\ufffd D\ufffdnde", "Media",
                "Te", "Discuple", "Diez",
                "Soy", "Dice", "Adi\ufffds",
                "Poquito", "De", "Mucho",
                "Ayudarme", "Derecho", "Dame", "Mira",
                "Sed", "Visitar", "Ocho",
                "Escr\ufffdbalo", "Salud", "Tardes",
                "T\ufffd \ufffdl", "Cu\ufffdntos", "Es",
                "Estoy", "Dedicas", "Tres", "A\ufffdos", "Y", "Eh",
                "Repetirlo", "Hablas", "Alg\ufffdn",
                "Qu\ufffd Quiere", "Cuatro", "Nada",
                "Est\ufffd el", "Qu\ufffd Es",
                "Y", "Bueno", "Ir", "Aproveche",
                "T\ufffd", "Extra\ufffdo", "Hola", "Conocerte",
                "americano", "americana", "los",
                "De", "M\ufffddico", "Grande",
                "D\ufffdnde", "Gusta", "Pa\ufffds",
                "Juan", "Prisa", "Uno", "Juan",
                "Tuerza", "Necessito",
                "Noches", "La", "D\ufffdnde", "Siete",
                "Ayer", "Disculpe", "por", "Aqu\ufffd All\ufffd",
                "Regresso", "Nuevo", "Esto", "Mi", "treinta",
                "la", "Amable", "Qu\ufffd Hay", "Momentito",
                "Lo", "Momento", "Sue\ufffdos", "Nueve",
                "veinte", "Hombre", "Farmacia",
                "Quiero", "Ba\ufffdo", "Peque\ufffdo", "Ingl\ufffds",
                "Ayudarse", "Negocios", "Ni", "Solo",
                "B\ufffden", "Gusto", "Nada", "Ma\ufffdana",
                "Seis", "Hasta", "Oiga", "Buenos",
                "Tienes", "Problema", "Por", "Entiendo",
                "Dulces", "Estados", "Se\ufffdor", "Le",
                "Izquierda", "Date", "llama",
                "Podr\ufffda", "Hablar", "Amigo",
                "D\ufffda", "llamo", "Qu\ufffd B\ufffden",
                "Que", "Lo", "Espa\ufffdol", "Espa\ufffda",
                "Me", "Tenga", "Verdad", "Gracias",
                "Mi", "aqu\ufffd", "Cuelgue",
                "As\ufffd As\ufffd", "EsoEse", "Tarde",
                "Eres", "Muchas", "Cumplea\ufffdos",
                "Cinco", "S\ufffd No", "Tengo",
                "Trabajo", "Qu\ufffd Te", "please",
                "Que", "Siento", "Eso", "me",
                "Qu\ufffd Hora", "Dos", "Traductor",
                "Vives", "luego", "A\ufffdo", "Venga",
                "Feliz", "No", "Maravelloso",
                "Favor", "Oh", "M\ufffds", "noches",
                "Suerte", "Mes", "en", "Ella", "B\ufffden",
                "Preocupes", "Yo", "Bienvenido",
                "Las", "Malo", "Te", "Perdone",
                "Espa\ufffda", "Vaya", "Cu\ufffdnto",
                "gato", "Aqu\ufffd Tiene", "llamas",
                "Navidad", "pr\ufffdctica", "Muy",
                "perdido", "Como", "Ahora", "Soy", "Eres",
                "Se", "usted", "C\ufffdmo",
                "Siete", "Punto", "De", "Cuesta",
                "Vale", "Puedes", "Tengo",
                "Pues", "Se\ufffdorita",
                "Hoy", "Parte", "Idea", "El",
                "Tu", "falta", "Noche", "Buenas",
                "Unidos", "D\ufffdas", "Gustar\ufffda", "Es",
                "de", "Despacio", "Ud", "En",
                "Medio", "Mareado", "Por",
                "Estudiando", "Un", "Buscando", "Est\ufffds", "te" ));
        SPANISH_WORDS = Collections.unmodifiableSet(words);
    }

    /**
     * Same construction as the other word sets. Entries with a hyphen or apostrophe, such as
     * "c'est" or "est-ce", are stored as written, so a lookup must keep those characters to match.
     */
    public static final Set<String> FRENCH_WORDS;
    static {
        Set<String> words = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        words.addAll(Arrays.asList(
                "un", "deux", "troix",
                "quatre", "cinq", "six",
                "sept", "huit", "neuf", "dix",
                "mes", "mon", "ma",
                "moi", "toi", "lui",
                "elle", "demain", "semaine",
                "vie", "ami", "amie",
                "souci", "a", "le",
                "la", "les", "c'est",
                "viens", "des", "Un",
                "toilettes", "d\ufffdsol\ufffd", "anglais",
                "avec", "je", "Peuxtu",
                "pla\ufffdt", "ann\ufffde", "\ufffda",
                "Tu", "manqu\ufffd", "appelles",
                "pas", "mois", "sais",
                "Oui", "Aujourd", "Aujourd'hui",
                "Quel", "Comment", "rien",
                "plus", "tr\ufffds", "faim", "ami",
                "Juste", "Vous", "plaisir",
                "fais", "dix", "Moi", "est-ce",
                "Parlezvous", "Mon",
                "r\ufffdp\ufffdter", "vos", "Je", "quoi", "Et",
                "app\ufffdtit", "ai", "Madame",
                "o\ufffd", "venez", "vous",
                "Salut", "Monsieur", "un",
                "Bonsoir", "apprends", "appelle",
                "Hier", "Allez", "r\ufffdves", "appelezvous",
                "est", "vite", "les", "Pouvezvous",
                "droite", "toi", "Puis", "vastu",
                "Combien", "affaires", "cela",
                "parler", "am\ufffdricaine", "Il",
                "trente", "bien", "France", "Bonjour",
                "Quelle", "Demain", "ne",
                "Mademoiselle", "Venez", "prennez",
                "Pardon", "\ufffdcrire", "gentil",
                "rencontrer", "La", "grave",
                "traducteur", "depuis", "Vraiment",
                "Le", "Donnemoi", "g\ufffdteau",
                "beaux", "D\ufffdp\ufffdchetoi", "allezvous",
                "O\ufffd vivezvous", "mon", "comprends",
                "gauche", "moi", "Jean", "Au", "le",
                "inqui\ufffdtez", "polite", "malade",
                "pharmacie", "Coupci",
                "Puisje", "la", "pourriez",
                "moins", "cela", "also",
                "afternoon", "besoin", "Jean", "me",
                "inqui\ufffdtes", "O\ufffd", "sont",
                "Ne", "homme", "deux", "quatre",
                "raccrocher", "ma",
                "Bienvenue", "Bien", "Fran\ufffdais",
                "mauvais", "Qu", "droit", "Regarde",
                "diton", "vis", "female", "Toi",
                "Quoi", "est", "moment", "Mal", "o\ufffd vienstu",
                "docteur", "tellement", "Le",
                "revoir", "que", "coup\ufffda", "ici",
                "Viens", "La", "tout", "Que",
                "Lui", "Comment", "jour", "heures",
                "pratiquer", "F\ufffdlicitations",
                "am\ufffdricain", "aimerai",
                "fran\ufffdais", "suis", "souhaits", "il",
                "Grand", "neuf", "Bonne", "Ici",
                "Bon", "\ufffdtes", "soif", "Que",
                "bonjour", "Pourriezvous", "de",
                "part", "avezvous", "Ne", "faut",
                "sens", "as-tu", "visiter", "Pas",
                "L\ufffdbas", "Moyennment", "\ufffdge", "Tiens",
                "plu", "soir", "matin", "vie",
                "aider", "en", "Enchant\ufffd", "et", "es",
                "en", "No\ufffdl", "perdu", "vais",
                "vistu", "aimes", "ans", "O\ufffd", "Maintenant",
                "Merci", "aider", "cinq", "dans",
                "aime", "co\ufffdte", "O\ufffd est",
                "chose", "suite", "reviens", "pays",
                "parte", "huit", "Elle", "Ceci",
                "merci", "peu", "faitesvous",
                "grand", "Etats Unis", "\ufffdtes-vous",
                "Non", "Il", "six", "est-il",
                "\ufffda", "tu", "petit", "nuit",
                "aux", "fais-tu", "en", "Est-ce",
                "un", "Quel", "sept", "Mauvais",
                "cherche", "Je", "Joyeux",
                "anniversaire", "Bon", "heure",
                "chance", "trois", "Et", "de", "il",
                "vingt", "Ne", "Passe", "Excusezmoi",
                "Petit", "Anglais", "vous",
                "merveilleux", "beaucoup"));
        FRENCH_WORDS = Collections.unmodifiableSet(words);
    }

    /**
     * Maps a chat abbreviation to its expanded phrase. get ignores case, so get("lol") returns the
     * "LOL" entry, and a key absent from the map yields null.
     */
    public static final Map<String, String> ABBREVIATIONS;
    static {
        // Keys may hold characters other than letters and digits, such as "/" in "B/C" and a space
        // in "O RLY", and are matched exactly apart from case. Values are returned exactly as
        // stored, including any leading space.
        Map<String, String> abbreviations = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        abbreviations.put("2DAY", "Today");
        abbreviations.put("4EAE", "For ever and ever");
        abbreviations.put("AFAIK", "As far as I know");
        abbreviations.put("AFK", "Away from keyboard");
        abbreviations.put("B/C", "Because");
        abbreviations.put("B4", " Before");
        abbreviations.put("BF", "Boyfriend");
        abbreviations.put("CYA", "See ya");
        abbreviations.put("CU", "See you");
        abbreviations.put("CUL8R", "See you later");
        abbreviations.put("GF", "Girlfriend");
        abbreviations.put("BFN", "Bye for now");
        abbreviations.put("BRB", "Be right back");
        abbreviations.put("BTW", "By the way");
        abbreviations.put("DWBH", "Don\ufffdt worry, be happy");
        abbreviations.put("F2F", "Face to face");
        abbreviations.put("FTF", "Face to face");
        abbreviations.put("FB", "Facebook");
        abbreviations.put("FTL", "For the loss");
        abbreviations.put("FTW", "For the win");
        abbreviations.put("FWB", "Friends with benefits");
        abbreviations.put("FWIW", "For what it\ufffds worth");
        abbreviations.put("FYEO", "For your eyes only");
        abbreviations.put("FYI", "For your information");
        abbreviations.put("GG", "Good game");
        abbreviations.put("GJ", "Good job");
        abbreviations.put("GLHF", "Good luck, have fun");
        abbreviations.put("GR8", " Great");
        abbreviations.put("HAK", " Hugs and kisses");
        abbreviations.put("HTH", " Hope this helps / Happy to help");
        abbreviations.put("IDK", " I don\ufffdt know");
        abbreviations.put("IIRC", "If I remember correctly");
        abbreviations.put("IKR", "I know, right?");
        abbreviations.put("ILY", "I love you");
        abbreviations.put("ILU", "I love you");
        abbreviations.put("IMHO", "In my honest opinion");
        abbreviations.put("IMO", "In my opinion");
        abbreviations.put("IRL", "In real life");
        abbreviations.put("IU2U", "It\ufffds up to you");
        abbreviations.put("IYKWIM", "If you know what I mean");
        abbreviations.put("J/K", "Just kidding");
        abbreviations.put("J4F", "Just for fun");
        abbreviations.put("JIC", "Just in case");
        abbreviations.put("JSYK", "Just so you know");
        abbreviations.put("K", "Okay");
        abbreviations.put("KK", "Okay");
        abbreviations.put("L8R", "Later");
        abbreviations.put("LMK", "Let me know");
        abbreviations.put("LOL", "Laughing out loud");
        abbreviations.put("LOLZ", "Laughing out loud");
        abbreviations.put("LAWLZ", "Laughing out loud");
        abbreviations.put("MTFBWY", "May the force be with you");
        abbreviations.put("NM", "Never mind");
        abbreviations.put("NVM", "Never mind");
        abbreviations.put("NMU", "Not much, you?");
        abbreviations.put("NP", "No problem");
        abbreviations.put("NSFW", "Not safe for work");
        abbreviations.put("NSFL", "Not safe for life");
        abbreviations.put("NTS", "Note to self");
        abbreviations.put("OMG", "Oh my God");
        abbreviations.put("O RLY", "Oh, really?");
        abbreviations.put("PLS", "Please");
        abbreviations.put("PLZ", "Please");
        abbreviations.put("PPL", "People");
        abbreviations.put("PTB", "Please text back");
        abbreviations.put("QQ", "Crying.");
        abbreviations.put("RL", "Real life");
        abbreviations.put("RLY", "Really");
        abbreviations.put("ROFL", "Rolling on the floor laughing");
        abbreviations.put("RUOK", "Are you okay?");
        abbreviations.put("SMH", "Shaking my head");
        abbreviations.put("SRSLY", "Seriously");
        abbreviations.put("SSDD", "Same stuff, different day");
        abbreviations.put("SWYP", "So, what\ufffds your problem?");
        abbreviations.put("TIA", "Thanks in advance");
        abbreviations.put("TMRW", "Tomorrow");
        abbreviations.put("TTYL", "Talk to you later");
        abbreviations.put("TY", "Thank you");
        abbreviations.put("VSF", "Very sad face");
        abbreviations.put("WRT", "With respect to");
        abbreviations.put("WUT", "What");
        abbreviations.put("WTH", "What the heck?");
        abbreviations.put("WTPA", "Where is the party at?");
        abbreviations.put("WYCM", "Will you call me?");
        abbreviations.put("YGM", "You\ufffdve got mail");
        abbreviations.put("YMMV", "Your mileage may vary");
        abbreviations.put("YW", "You\ufffdre welcome");
        abbreviations.put("ZOMG", "Oh my God");

        // As with the word sets, only this read-only view escapes the initializer, and put on it
        // throws UnsupportedOperationException.
        ABBREVIATIONS = Collections.unmodifiableMap(abbreviations);
    }

    /**
     * Joins a collection of elements into a string using the specified separator.
     * @param c the collection of string elements.
     * @param separator the character used to join the string elements.
     * @return a string containing the elements joined by the specified separator.
     */
    public static String join(Collection<?> c, String separator) {
        // Elements are appended through StringBuilder.append(Object), which uses String.valueOf,
        // so each element's toString is used and a null element becomes "null". An empty
        // collection gives "".
        StringBuilder output = new StringBuilder();

        Iterator<?> it = c.iterator();
        while(it.hasNext()) {
            output.append(it.next());

            // The separator goes only between elements, never after the last one: joining [a, b,
            // c] with ", " gives "a, b, c". The break leaves the loop right after the last
            // element, where hasNext would already be false.
            if (it.hasNext())
                output.append(separator);
            else
                break;
        }

        return output.toString();
    }

    /**
     * Joins a collection of elements into a string using the specified separator.
     * @param c the collection of string elements.
     * @param separator the character used to join the string elements.
     * @param lastSeparator ignored; {@code separator} is used between all elements.
     * @return a string containing the elements joined by the specified separator.
     */
    public static String join(Collection<?> c, String separator, String lastSeparator) {
        return join(c, separator);
    }

     /**
     * Splits a string into the individual words.
     * @param text the source string.
     * @return an array containing the individual words in the source string.
     */
    public static String[] splitWords(String text) {
        // The pattern matches the empty position right after a word character that ends a word.
        // Splitting there leaves each word at the start of a piece, with the separators that
        // follow the previous word attached in front of it. For example, "Hi, there!" splits into
        // "Hi", ", there" and "!". Pattern.split drops trailing empty pieces, but a piece that
        // becomes empty only after the cleanup below stays in the array.
        String[] words =  WORD_BOUNDARY_PATTERN.split(text);
        for (int i = 0; i < words.length; i++) {
            // Removes each listed punctuation character, then trims whitespace, so the example
            // becomes "Hi", "there" and "". Apostrophes, quotes and any other symbols not in the
            // class survive, and "^" is literal here because it is not first in the brackets.
            words[i] = words[i].replaceAll("[-+!?()…/.^:,]", "").trim();
        }
        return words;
    }

     /**
     * Capitalizes the first character in a single word, converting the
     * rest of the word to lower case.
     * @param word the word to capitalize.
     * @return the word capitalized.
     */
    public static String capitalizeWord(String word) {
        // For example, "tOMORROW" gives "Tomorrow".
        return capitalize(word, true);
    }

    /**
     * Capitalizes the first character in a single word.
     * @param word the word to capitalize.
     * @param convertToLowerCase if true, converts the rest of the word to lowercase.
     * @return the word capitalized.
     */
    public static String capitalize(String word, boolean convertToLowerCase) {
        // The word must be non-null and non-empty, since charAt(0) throws
        // StringIndexOutOfBoundsException on "". Only the first char is uppercased. When asked,
        // the rest is lowercased with the default locale, so the result can vary with the device
        // language, as with the Turkish dotless i.
        if (convertToLowerCase)
            return Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase(Locale.getDefault());
        else
            return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    /**
     * Capitalizes every space-separated word, e.g. "alarm settings" gives "Alarm Settings".
     * @param text the text to convert.
     * @param convertToLowerCase if true, converts the rest of each word to lowercase.
     * @return the text in title case.
     */
    public static String toTitleCase(String text, boolean convertToLowerCase) {
        // The -1 limit keeps every empty piece, trailing ones included, so runs of spaces and
        // leading or trailing spaces are rebuilt exactly: "alarm  settings" becomes ["alarm", "",
        // "settings"] and then "Alarm  Settings". Only the space character splits, so tabs and
        // newlines stay inside a word.
        String[] words = text.split(" ", -1);
        for (int i = 0; i < words.length; i++) {
            // Empty pieces are skipped because capitalize would throw on them.
            if (words[i].length() > 0) {
                words[i] = capitalize(words[i], convertToLowerCase);
            }
        }
        // Joining with a single space reverses the split, so the output keeps the input's length
        // and spacing.
        return join(Arrays.asList(words), " ");
    }

    /**
     * Truncates a string at word boundaries.
     * @param length the number of words to keep.
     * @param string the string to shorten.
     * @param suffix suffix to append to the string.
     * @return the shortened string, or null if the given string is null.
     */
    public static String truncateWords(int length, String string, String suffix) {
        // A null string yields null and a non-positive length yields "", checked in that order, so
        // truncateWords(0, null) is null.
        if (string == null) {
            return null;
        } else if (length <= 0) {
            return "";
        }

        // Each match of the shared pattern marks the end of one word, so the n-th match ends right
        // after the n-th word.
        Matcher matcher = WORD_BOUNDARY_PATTERN.matcher(string);

        // The empty-bodied loop only advances the matcher. It stops after length matches or when
        // no further word end exists, and afterwards matcher.end() is the end of the last word
        // found.
        for (int i = 0; i < length && matcher.find(); i++);

        // hitEnd is true when the search touched the end of the input: either the matches ran out
        // before length words, or the last word ends exactly at the end of the text. In both cases
        // nothing is cut and no suffix is added. For example, "one two three" with length 2 stops
        // at index 7 with hitEnd false, giving "one two" plus the suffix. With length 3, the match
        // at index 13 reaches the end, so the text is returned as is.
        if (!matcher.hitEnd()) {
            // Everything after the last kept word is dropped, including any punctuation directly
            // after it: "one two, three" with length 2 gives "one two" plus the suffix.
            string = string.substring(0, matcher.end()) + suffix;
        }
        return string;
    }

    /**
     * Truncates a string at word boundaries.
     * @param length the number of words to keep.
     * @param string the string to shorten.
     * @return the shortened string, or null if the given string is null.
     */
    public static String truncateWords(int length, String string) {
        // Makes the same cut with no suffix, so a shortened result carries no marker that words
        // were removed.
        return truncateWords(length, string, "");
    }

}
